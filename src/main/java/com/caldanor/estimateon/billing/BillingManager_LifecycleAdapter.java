package com.caldanor.estimateon.billing;

import androidx.lifecycle.f_2;
import androidx.lifecycle.g_2;
import androidx.lifecycle.n;
import androidx.lifecycle.r;

/**
 * Forwards create and destroy lifecycle events to BillingManager. Every other event does nothing.
 */
public class BillingManager_LifecycleAdapter implements f_2 {
    final BillingManager mReceiver;

    BillingManager_LifecycleAdapter(BillingManager receiver) {
        mReceiver = receiver;
    }

    @Override
    public void callMethods(n owner, g_2.b event, boolean onAny, r logger) {
        boolean hasLogger = logger != null;
        // Calls made for every event are ignored, since BillingManager has no handler for them.
        if (onAny) {
            return;
        }
        if (event == g_2.b.ON_CREATE) {
            // With a logger present, the method runs only when logger.a returns true for that name
            // and count.
            if (!hasLogger || logger.a("onCreate", 1)) {
                mReceiver.onCreate();
            }
            return;
        }
        if (event == g_2.b.ON_DESTROY) {
            if (!hasLogger || logger.a("onDestroy", 1)) {
                mReceiver.onDestroy();
            }
            return;
        }
    }
}
