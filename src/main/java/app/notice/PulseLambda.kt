package app.notice

import androidx.compose.runtime.MutableState
import kotlinx.coroutines.delay

// 光芒脉冲动画逻辑
suspend fun PulseLambda(dismiss: MutableState<Boolean>, scale: MutableState<Float>) {
    while (dismiss.value) {
        scale.value = 1.2f
        delay(200)
        scale.value = 1f
        delay(200)
    }
}
