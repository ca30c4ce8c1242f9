/*
 * Advances an animation state by one frame. From the frame time it derives a play time, then asks
 * a for the new value and velocity toward the fixed target b1_2.f. It stores both back in state
 * and reports how far the value moved to onUpdate.
 */
package app.ui;

import cc.Function1;

import Nb.Unit;

public final class FlingAnimationStep implements Function1 {
    public final b1_2 state;
    public final float scale;
    public final Function1 onUpdate;

    public FlingAnimationStep(b1_2 state, float scale, Function1 onUpdate) {
        this.state = state;
        this.scale = scale;
        this.onUpdate = onUpdate;
    }

    @Override // cc.Function1
    public final Object invoke(Object obj) {
        long longValue = ((Long) obj).longValue();
        b1_2 animationState = this.state;
        // Long.MIN_VALUE in b means no earlier frame. The first frame therefore stores its own
        // time, so its elapsed time is 0.
        if (animationState.b == Long.MIN_VALUE) {
            animationState.b = longValue;
        }
        y.m_2 currentValue = new y.m_2(animationState.e);
        float f = this.scale;
        // With scale 0, the play time is whatever a.e returns for the current value, target and
        // velocity. Otherwise the time since the last frame is divided by scale before ec.a_2.c:
        // 32 elapsed with scale 2 passes 16.0.
        long playTime = f == 0.0f ? animationState.a.e(new y.m_2(animationState.e), b1_2.f, animationState.c) : ec.a_2.c((longValue - animationState.b) / f);
        y.m_2 velocity = animationState.c;
        y.m_2 targetValue = b1_2.f;
        float newValue = ((y.m_2) animationState.a.d(playTime, currentValue, targetValue, velocity)).a;
        // Velocity is recomputed after the value, taking the previous velocity as input.
        animationState.c = (y.m_2) animationState.a.b(playTime, currentValue, targetValue, animationState.c);
        animationState.b = longValue;
        // Old minus new, so a value falling from 10 to 7 reports 3 to onUpdate.
        float delta = animationState.e - newValue;
        animationState.e = newValue;
        this.onUpdate.invoke(Float.valueOf(delta));
        return Unit.INSTANCE;
    }
}
