// Stand-in for Coil's DiskLruCache (x = hasJournalErrors), set by a kept MapEntryFormatter kind.
package u5

class h_2 {
    @JvmField var x: Boolean = false
}
