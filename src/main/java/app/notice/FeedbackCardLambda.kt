package app.notice

import androidx.compose.material3.z_2
import f0.c2_2
import f0.f1_2
import f0.k_2
import f0.s0_2
import f0.w1_2
import f0.x_2
import f0.y1_2
import f0.y_2
import t0.d0_2
import t0.j0_2
import t0.o_2
import u.n0_2
import u.v_2
import y7.h0_2
import kotlin.jvm.functions.Function0
import kotlin.jvm.functions.Function2
import kotlin.jvm.functions.Function3
import kotlin.jvm.internal.Lambda

/**
 * 通知卡片的内容 lambda.
 * variant 0/2: 卡片内容 (0 错误图标, 2 成功图标);
 * variant 1/3: AnimatedVisibility 内容, 生成对应的卡片;
 * 其他: 把记录的变更写入 slot 表并移动到锚点位置.
 */
class FeedbackCardLambda(
    val first: Any?,
    val second: Any?,
    val third: Any?,
    val variant: Int
) : Lambda<Any?>(3), Function3<Any?, Any?, Any?, Any?> {

    fun animatedContent(scope: p.i_2, composer: k_2) {
        when (variant) {
            1 -> {
                y_2.a
                com.bumptech.glide.d_2.e(
                    androidx.compose.foundation.layout.a_2.d(androidx.compose.foundation.layout.b_2.b(0.5f), 40),
                    w.f_2.a(12),
                    androidx.compose.material3.h_2.a(androidx.compose.ui.graphics.a_2.b(4280949274L), composer, 6, 14),
                    androidx.compose.material3.h_2.b(8, composer, 62),
                    com.bumptech.glide.d_2.H(
                        composer,
                        -1257062308,
                        FeedbackCardLambda(first as String, second as Function0<*>, third as f1_2, 0)
                    ),
                    composer, 196614, 16
                )
                return
            }
            else -> {
                y_2.a
                com.bumptech.glide.d_2.e(
                    androidx.compose.foundation.layout.a_2.d(androidx.compose.foundation.layout.b_2.b(0.5f), 40),
                    w.f_2.a(20),
                    androidx.compose.material3.h_2.a(
                        o_2.b(androidx.compose.ui.graphics.a_2.b(4280949274L), 0.95f),
                        composer, 6, 14
                    ),
                    androidx.compose.material3.h_2.b(16, composer, 62),
                    com.bumptech.glide.d_2.H(
                        composer,
                        583960343,
                        FeedbackCardLambda(first as String, second as Function0<*>, third as f1_2, 2)
                    ),
                    composer, 196614, 16
                )
                return
            }
        }
    }

    fun cardContent(scope: v_2, composer: k_2, changed: Int) {
        val centerAlignment = o0.a_2.b
        val empty = f0.j_2.a
        val modifierCompanion = o0.m_2.b
        val spacingAlignment = u.g_2.c
        when (variant) {
            0 -> {
                if ((changed and 0x51) == 16) {
                    val skipping = composer as x_2
                    if (skipping.t()) {
                        skipping.G()
                        return
                    }
                }
                y_2.a
                val rowModifier = androidx.compose.foundation.layout.a_2.c(androidx.compose.foundation.layout.b_2.b(1.0f), 16)
                u.h_2.a
                val arrangement = u.e_2(12, spacingAlignment)
                val message = first as String
                val onDismiss = second as Function0<*>
                val visible = third as f1_2
                val composerImpl = composer as x_2
                composerImpl.J(693286680)
                val rowPolicy = n0_2.a(arrangement, composerImpl)
                composerImpl.J(-1323940314)
                val rowHash = com.bumptech.glide.d_2.Q(composerImpl)
                val rowLocals = composerImpl.k()
                val nodeFactory = e1.k_2.b
                val rowContent = androidx.core.view.t_2.r0(rowModifier)
                val validApplier = composerImpl.a is f0.e_2
                if (!validApplier) {
                    com.bumptech.glide.d_2.W()
                    throw NullPointerException()
                }
                composerImpl.L()
                if (composerImpl.H) {
                    composerImpl.j(nodeFactory)
                } else {
                    composerImpl.S()
                }
                val setMeasurePolicy = e1.k_2.f
                h0_2.y(composerImpl, rowPolicy, setMeasurePolicy)
                val setLocals = e1.k_2.e
                h0_2.y(composerImpl, rowLocals, setLocals)
                val setHash = e1.k_2.i
                if (composerImpl.H || composerImpl.u() != rowHash) {
                    composerImpl.Q(rowHash)
                    composerImpl.a(rowHash, setHash)
                }
                rowContent.invoke(w1_2(composerImpl), composerImpl, 0)
                composerImpl.J(2058660585)
                val badgeModifier = androidx.compose.foundation.a_2.b(
                    androidx.compose.ui.draw.a_2.a(androidx.compose.foundation.layout.b_2.c(modifierCompanion, 40), w.f_2.a),
                    androidx.compose.ui.graphics.a_2.b(4278253567L),
                    d0_2.a
                )
                composerImpl.J(733328855)
                val boxPolicy = u.o_2.b(centerAlignment, false, composerImpl)
                composerImpl.J(-1323940314)
                val boxHash = com.bumptech.glide.d_2.Q(composerImpl)
                val boxLocals = composerImpl.k()
                val boxContent = androidx.core.view.t_2.r0(badgeModifier)
                if (!validApplier) {
                    com.bumptech.glide.d_2.W()
                    throw NullPointerException()
                }
                composerImpl.L()
                if (composerImpl.H) {
                    composerImpl.j(nodeFactory)
                } else {
                    composerImpl.S()
                }
                h0_2.y(composerImpl, boxPolicy, setMeasurePolicy)
                h0_2.y(composerImpl, boxLocals, setLocals)
                if (composerImpl.H || composerImpl.u() != boxHash) {
                    composerImpl.Q(boxHash)
                    composerImpl.a(boxHash, setHash)
                }
                boxContent.invoke(w1_2(composerImpl), composerImpl, 0)
                composerImpl.J(2058660585)
                // 错误图标只构建一次, 之后复用缓存
                var icon = com.bumptech.glide.d_2.a
                if (icon == null) {
                    val builder = x0.d_2("Filled.Error")
                    x0.b0.a
                    val fill = j0_2(o_2.b)
                    val pathNodes = ArrayList<Any>()
                    pathNodes.add(x0.k_2(12.0f, 2.0f))
                    pathNodes.add(x0.i_2())
                    pathNodes.add(x0.o_2(4.48f, 10.0f, 10.0f))
                    pathNodes.add(x0.o_2(10.0f, -4.48f, -10.0f))
                    pathNodes.add(x0.l_2())
                    pathNodes.add(x0.h_2.b)
                    pathNodes.add(x0.k_2(13.0f, 17.0f))
                    pathNodes.add(x0.m_2(-2.0f))
                    pathNodes.add(x0.p_2(-2.0f))
                    pathNodes.add(x0.m_2(2.0f))
                    pathNodes.add(x0.p_2(2.0f))
                    pathNodes.add(x0.h_2.b)
                    pathNodes.add(x0.k_2(13.0f, 13.0f))
                    pathNodes.add(x0.m_2(-2.0f))
                    pathNodes.add(x0.j_2(11.0f, 7.0f))
                    pathNodes.add(x0.m_2(2.0f))
                    pathNodes.add(x0.p_2(6.0f))
                    pathNodes.add(x0.h_2.b)
                    x0.d_2.a(builder, pathNodes, fill)
                    icon = builder.b()
                    com.bumptech.glide.d_2.a = icon
                }
                val iconTint = o_2.b
                androidx.compose.material3.l_2.b(
                    icon, null, androidx.compose.foundation.layout.b_2.c(modifierCompanion, 20), iconTint, composerImpl,
                    3504, 0
                )
                composerImpl.n(false)
                composerImpl.n(true)
                composerImpl.n(false)
                composerImpl.n(false)
                val textColor = androidx.compose.ui.graphics.a_2.b(4278253567L)
                val fontSize = androidx.core.view.t_2.Z(14)
                z_2.a(
                    message, m6.l_2.t(), textColor, fontSize, null, null, null, 0L, null, null,
                    androidx.core.view.t_2.Z(20), 0, false, 0, 0, null, null, composerImpl, 3456, 6, 130032
                )
                composerImpl.J(-1129362921)
                val dismissChanged = composerImpl.g(onDismiss)
                var dismissAction = composerImpl.u()
                if (dismissChanged || dismissAction === empty) {
                    dismissAction = DismissAction(onDismiss, visible, 0)
                    composerImpl.Q(dismissAction)
                }
                val onClose = dismissAction as Function0<*>
                composerImpl.n(false)
                h0_2.c(
                    onClose, androidx.compose.foundation.layout.b_2.c(modifierCompanion, 24), false, null, null,
                    NoticeComposableSingletons.errorCloseContent, composerImpl, 196656, 28
                )
                composerImpl.n(false)
                composerImpl.n(true)
                composerImpl.n(false)
                composerImpl.n(false)
                return
            }
            else -> {
                if ((changed and 0x51) == 16) {
                    val skipping = composer as x_2
                    if (skipping.t()) {
                        skipping.G()
                        return
                    }
                }
                y_2.a
                val rowModifier = androidx.compose.foundation.layout.a_2.c(androidx.compose.foundation.layout.b_2.b(1.0f), 20)
                u.h_2.a
                val arrangement = u.e_2(16, spacingAlignment)
                val message = first as String
                val onDismiss = second as Function0<*>
                val visible = third as f1_2
                val composerImpl = composer as x_2
                composerImpl.J(693286680)
                val rowPolicy = n0_2.a(arrangement, composerImpl)
                composerImpl.J(-1323940314)
                val rowHash = com.bumptech.glide.d_2.Q(composerImpl)
                val rowLocals = composerImpl.k()
                val nodeFactory = e1.k_2.b
                val rowContent = androidx.core.view.t_2.r0(rowModifier)
                val validApplier = composerImpl.a is f0.e_2
                if (!validApplier) {
                    com.bumptech.glide.d_2.W()
                    throw NullPointerException()
                }
                composerImpl.L()
                if (composerImpl.H) {
                    composerImpl.j(nodeFactory)
                } else {
                    composerImpl.S()
                }
                val setMeasurePolicy = e1.k_2.f
                h0_2.y(composerImpl, rowPolicy, setMeasurePolicy)
                val setLocals = e1.k_2.e
                h0_2.y(composerImpl, rowLocals, setLocals)
                val setHash = e1.k_2.i
                if (composerImpl.H || composerImpl.u() != rowHash) {
                    composerImpl.Q(rowHash)
                    composerImpl.a(rowHash, setHash)
                }
                rowContent.invoke(w1_2(composerImpl), composerImpl, 0)
                composerImpl.J(2058660585)
                composerImpl.J(83138020)
                var alphaHolder = composerImpl.u()
                if (alphaHolder === empty) {
                    alphaHolder = com.bumptech.glide.d_2.b0(1.0f)
                    composerImpl.Q(alphaHolder)
                }
                val alpha = alphaHolder as f1_2
                composerImpl.n(false)
                composerImpl.J(83138114)
                var effectHolder = composerImpl.u()
                if (effectHolder === empty) {
                    effectHolder = AlphaAnimationEffect(visible, alpha, null)
                    composerImpl.Q(effectHolder)
                }
                val alphaEffect = effectHolder as Function2<*, *, *>
                composerImpl.n(false)
                s0_2.b(Unit, alphaEffect, composerImpl)
                val badgeModifier = androidx.compose.ui.draw.a_2.a(
                    androidx.compose.foundation.layout.b_2.c(modifierCompanion, 48), w.f_2.a
                )
                val colors = listOf(
                    o_2(androidx.compose.ui.graphics.a_2.b(4278253567L)),
                    o_2(androidx.compose.ui.graphics.a_2.b(4278255577L))
                )
                val gradientCenter = s0.b_2.d
                val fadedModifier = androidx.compose.ui.draw.a_2.c(
                    androidx.compose.foundation.a_2.a(
                        badgeModifier,
                        t0.b0(colors, gradientCenter, Float.POSITIVE_INFINITY, 0)
                    ),
                    (alpha.value as Number).toFloat()
                )
                composerImpl.J(733328855)
                val boxPolicy = u.o_2.b(centerAlignment, false, composerImpl)
                composerImpl.J(-1323940314)
                val boxHash = com.bumptech.glide.d_2.Q(composerImpl)
                val boxLocals = composerImpl.k()
                val boxContent = androidx.core.view.t_2.r0(fadedModifier)
                if (!validApplier) {
                    com.bumptech.glide.d_2.W()
                    throw NullPointerException()
                }
                composerImpl.L()
                if (composerImpl.H) {
                    composerImpl.j(nodeFactory)
                } else {
                    composerImpl.S()
                }
                h0_2.y(composerImpl, boxPolicy, setMeasurePolicy)
                h0_2.y(composerImpl, boxLocals, setLocals)
                if (composerImpl.H || composerImpl.u() != boxHash) {
                    composerImpl.Q(boxHash)
                    composerImpl.a(boxHash, setHash)
                }
                boxContent.invoke(w1_2(composerImpl), composerImpl, 0)
                composerImpl.J(2058660585)
                // 成功图标只构建一次, 之后复用缓存
                var icon = androidx.leanback.widget.l1_2.a
                if (icon == null) {
                    val builder = x0.d_2("Filled.CheckCircle")
                    x0.b0.a
                    val fill = j0_2(o_2.b)
                    val pathNodes = ArrayList<Any>()
                    pathNodes.add(x0.k_2(12.0f, 2.0f))
                    pathNodes.add(x0.i_2())
                    pathNodes.add(x0.o_2(4.48f, 10.0f, 10.0f))
                    pathNodes.add(x0.o_2(10.0f, -4.48f, -10.0f))
                    pathNodes.add(x0.l_2())
                    pathNodes.add(x0.h_2.b)
                    pathNodes.add(x0.k_2(10.0f, 17.0f))
                    pathNodes.add(x0.n_2(-5.0f, -5.0f))
                    pathNodes.add(x0.n_2(1.41f, -1.41f))
                    pathNodes.add(x0.j_2(10.0f, 14.17f))
                    pathNodes.add(x0.n_2(7.59f, -7.59f))
                    pathNodes.add(x0.j_2(19.0f, 8.0f))
                    pathNodes.add(x0.n_2(-9.0f, 9.0f))
                    pathNodes.add(x0.h_2.b)
                    x0.d_2.a(builder, pathNodes, fill)
                    icon = builder.b()
                    androidx.leanback.widget.l1_2.a = icon
                }
                val iconTint = o_2.b
                androidx.compose.material3.l_2.b(
                    icon, null, androidx.compose.foundation.layout.b_2.c(modifierCompanion, 24), iconTint, composerImpl,
                    3504, 0
                )
                composerImpl.n(false)
                composerImpl.n(true)
                composerImpl.n(false)
                composerImpl.n(false)
                val textColor = androidx.compose.ui.graphics.a_2.b(4278253567L)
                val fontSize = androidx.core.view.t_2.Z(16)
                val fontWeight = l1.m_2.r
                z_2.a(
                    message, m6.l_2.t(), textColor, fontSize, null, fontWeight, null, 0L, null, null,
                    androidx.core.view.t_2.Z(22), 0, false, 0, 0, null, null, composerImpl, 200064, 6, 130000
                )
                composerImpl.J(83139830)
                val dismissChanged = composerImpl.g(onDismiss)
                var dismissAction = composerImpl.u()
                if (dismissChanged || dismissAction === empty) {
                    dismissAction = DismissAction(onDismiss, visible, 1)
                    composerImpl.Q(dismissAction)
                }
                val onClose = dismissAction as Function0<*>
                composerImpl.n(false)
                h0_2.c(
                    onClose, androidx.compose.foundation.layout.b_2.c(modifierCompanion, 28), false, null, null,
                    NoticeComposableSingletons.successCloseContent, composerImpl, 196656, 28
                )
                composerImpl.n(false)
                composerImpl.n(true)
                composerImpl.n(false)
                composerImpl.n(false)
                y_2.a
                return
            }
        }
    }

    override fun invoke(p1: Any?, p2: Any?, p3: Any?): Any? {
        when (variant) {
            0 -> {
                cardContent(p1 as v_2, p2 as k_2, (p3 as Number).toInt())
                return Unit
            }
            1 -> {
                animatedContent(p1 as p.i_2, p2 as k_2)
                return Unit
            }
            2 -> {
                cardContent(p1 as v_2, p2 as k_2, (p3 as Number).toInt())
                return Unit
            }
            3 -> {
                animatedContent(p1 as p.i_2, p2 as k_2)
                return Unit
            }
            else -> {
                val applier = p1 as f0.e_2
                val slots = p2 as c2_2
                val rememberManager = p3 as f0.b0
                val table = first as y1_2
                val changes = third as List<*>
                val writer = table.d()
                try {
                    val size = changes.size
                    for (index in 0 until size) {
                        @Suppress("UNCHECKED_CAST")
                        (changes[index] as Function3<Any?, Any?, Any?, Any?>).invoke(applier, writer, rememberManager)
                    }
                } finally {
                    writer.f()
                }
                slots.e()
                val anchor = second as f0.d_2
                if (table.s) {
                    y_2.b("Use active SlotWriter to determine anchor location instead")
                    throw NullPointerException()
                }
                if (!anchor.a()) {
                    throw IllegalArgumentException("Anchor refers to a group that was removed")
                }
                slots.s(table, anchor.a)
                slots.k()
                return Unit
            }
        }
    }
}
