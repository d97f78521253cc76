/*
 * Profile state holding the account name, expiration, connection limit and devices, printed in a
 * Success(...) form.
 */
package app.content

data class ProfileContent(
    val username: String,
    val expiration: String?,
    val maxConnections: Int,
    val deviceCount: Int,
    val devices: List<Any>
) : ProfileState() {
    override fun toString(): String =
        "Success(username=$username, expiration=$expiration, maxConnections=$maxConnections, deviceCount=$deviceCount, devices=$devices)"
}
