// Stand-in for Glide's DecodeJob.DiskCacheProvider.
package cache

interface DiskCacheProvider
