// Stand-ins for Glide engine internals (package-private there): DecodeJob, EngineJob and the listeners it gets.
package engine

import cache.DiskCacheProvider
import executor.TaskExecutor
import pools.Pool

interface EngineJobListener

interface ResourceListener

class DecodeJob(@JvmField val diskCacheProvider: DiskCacheProvider, @JvmField val pool: Pool)

class EngineJob(
    @JvmField val diskCacheExecutor: TaskExecutor,
    @JvmField val sourceExecutor: TaskExecutor,
    @JvmField val sourceUnlimitedExecutor: TaskExecutor,
    @JvmField val animationExecutor: TaskExecutor,
    @JvmField val engineJobListener: EngineJobListener,
    @JvmField val resourceListener: ResourceListener,
    @JvmField val pool: Pool,
)
