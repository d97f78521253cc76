// Stand-ins for Glide's SafeKeyGenerator.PoolableDigestContainer and its digest pool.
package key

import java.security.MessageDigest

class DigestContainer(@JvmField val messageDigest: MessageDigest)

class DigestPool(@JvmField val factory: Any)
