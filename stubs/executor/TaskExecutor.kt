// Stand-in for Glide's GlideExecutor (an Executor).
package executor

import java.util.concurrent.Executor

interface TaskExecutor : Executor
