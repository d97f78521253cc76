/*
 * Holds a device's identifiers and an optional registration time, all nullable.
 */
package app.content

data class DeviceInfo(
    val macAddress: String?,
    val uuid: String?,
    val registeredAt: Long? = null
)
