// Stand-in for Compose's SynchronizedObject (a plain lock object on the JVM).
package sync

class SyncLock
