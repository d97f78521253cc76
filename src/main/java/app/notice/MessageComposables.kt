package app.notice

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.scale
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.dp
import kotlinx.coroutines.delay
import kotlin.math.cos
import kotlin.math.sin
import kotlin.random.Random

/**
 * 显示文本 Toast
 */
@Composable
fun showToast(
    message: String,
    durationMillis: Long = 4000L,
    onDismiss: () -> Unit
) {
    val visible = remember { mutableStateOf(true) }
    LaunchedEffect(Unit) {
        if (visible.value) {
            delay(durationMillis)
            visible.value = false
            onDismiss()
        }
    }
    androidx.compose.foundation.layout.Box(
        modifier = Modifier.fillMaxWidth(),
        contentAlignment = o0.a_2.c
    ) {
        androidx.compose.animation.AnimatedVisibility(
            visible = visible.value,
            enter = p.r_2.c { -it }.b(p.r_2.a()),
            exit = p.r_2.d { -it }.b(p.r_2.b())
        ) {
            FeedbackCard(
                message = message,
                onDismiss = {
                    visible.value = false
                    onDismiss()
                }
            )
        }
    }
}

/** 发射粒子效果组件 */
@Composable
fun orbitDot(x: Float, y: Float, angle: Float, distance: Float, color: Color, delay: Long) {
    val dismiss = remember { mutableStateOf(true) }
    val rad = Math.toRadians(angle.toDouble())
    val tx = cos(rad).toFloat() * distance
    val ty = sin(rad).toFloat() * distance

    val offsetX by q.g_2.a(
        targetValue = if (dismiss.value) tx else 0f,
        animationSpec = androidx.leanback.widget.l1_2.M(
            1000, delay.toInt(), q.w_2.a
        ), label = "offsetX"
    )
    val offsetY by q.g_2.a(
        targetValue = if (dismiss.value) ty else 0f,
        animationSpec = androidx.leanback.widget.l1_2.M(
            1000, delay.toInt(), q.w_2.a
        ), label = "offsetY"
    )
    val alpha by q.g_2.a(
        targetValue = if (dismiss.value) 0f else 1f,
        animationSpec = androidx.leanback.widget.l1_2.M(
            1000, delay.toInt(), q.w_2.b
        ), label = "alpha"
    )
    val scale by q.g_2.a(
        targetValue = if (dismiss.value) 0.2f else 1f,
        animationSpec = androidx.leanback.widget.l1_2.M(
            1000, delay.toInt(), q.w_2.a
        ), label = "scale"
    )

    LaunchedEffect(Unit) {
        kotlinx.coroutines.delay(delay)
        dismiss.value = false
    }

    if (alpha > 0.01f) {
        androidx.compose.foundation.layout.Box(
            modifier = Modifier
                .offset(
                    x = with(LocalDensity.current) { offsetX.toDp() } + x.dp,
                    y = with(LocalDensity.current) { offsetY.toDp() } + y.dp
                )
                .size(10.dp)
                .alpha(alpha)
                .scale(scale)
                .clip(w.f_2.a)
                .background(color, t0.d0_2.a)
        )
    }
}

/** 显示带粒子效果的提示，到时后自动关闭 */
@Composable
fun showSnackbar(
    message: String,
    durationMillis: Long = 3000L,
    onDismiss: () -> Unit
) {
    val dismiss = remember { mutableStateOf(true) }
    val visible = remember { mutableStateOf(false) }
    val density = LocalDensity.current

    LaunchedEffect(Unit) {
        visible.value = true
        delay(durationMillis)
        dismiss.value = false
        onDismiss()
    }

    androidx.compose.foundation.layout.Box(
        modifier = Modifier.fillMaxSize(),
        contentAlignment = o0.a_2.c
    ) {
        if (visible.value) {
            androidx.compose.foundation.layout.BoxWithConstraints(modifier = Modifier.fillMaxSize()) {
                loadingSpinner(x = maxWidth.value / 2, y = maxHeight.value / 2)
            }
        }
        androidx.compose.animation.AnimatedVisibility(
            visible = dismiss.value,
            enter = p.r_2.c { it }.b(p.r_2.a()),
            exit = p.r_2.d { it }.b(p.r_2.b())
        ) {
            FeedbackCard(
                message = message,
                onDismiss = {
                    dismiss.value = false
                    onDismiss()
                }
            )
        }
    }
}

/** 发射脉冲效果组件 */
@Composable
fun loadingSpinner(x: Float, y: Float) {
    val colors = listOf(
        Color(0xFF00F7FF), // 量子蓝
        Color(0xFFFF8C00), // 能量橙
        Color(0xFFFF4500), // 激光红
        Color(0xFFFF1493), // 深粉
        Color(0xFFFF00FF), // 洋红
        Color(0xFFFF69B4)  // 亮粉
    )

    repeat(3) { index ->
        val delay = index * 200L
        repeat(20) { i ->
            orbitDot(
                x = x,
                y = y,
                angle = index * 30f + 360f / 20 * i,
                distance = Random.nextFloat() * 100f + 150f,
                color = colors[Random.nextInt(colors.size)],
                delay = delay + i * 10L
            )
        }
    }
}
