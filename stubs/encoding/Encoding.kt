// Stand-ins for Glide's Encoder (k = encode) and Options as the kept StreamEncoder branch of i2_2 uses them.
package encoding

import java.io.File

interface Encoder {
    fun k(data: Any, file: File, options: Options): Boolean
}

class Options
