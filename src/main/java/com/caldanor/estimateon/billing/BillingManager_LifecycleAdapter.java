/*
 * Routes lifecycle events to BillingManager through direct calls: ON_CREATE calls onCreate and
 * ON_DESTROY calls onDestroy. The onAny pass and every other event do nothing. An owner's
 * lifecycle drives this adapter, so BillingManager's client lives from that owner's creation to
 * its destruction.
 */
package com.caldanor.estimateon.billing;

import androidx.lifecycle.GeneratedAdapter;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MethodCallsLogger;

public class BillingManager_LifecycleAdapter implements GeneratedAdapter {
    final BillingManager mReceiver;

    BillingManager_LifecycleAdapter(BillingManager receiver) {
        mReceiver = receiver;
    }

    @Override
    public void callMethods(LifecycleOwner owner, Lifecycle.Event event, boolean onAny, MethodCallsLogger logger) {
        boolean hasLogger = logger != null;
        if (onAny) {
            // onAny is true for the ON_ANY pass. BillingManager has no ON_ANY handler, so that
            // pass returns at once.
            return;
        }
        if (event == Lifecycle.Event.ON_CREATE) {
            // With a logger present, the method runs only when logger.approveCall returns true for that name
            // and count.
            if (!hasLogger || logger.approveCall("onCreate", 1)) {
                mReceiver.onCreate();
            }
            return;
        }
        if (event == Lifecycle.Event.ON_DESTROY) {
            // Same logger check as for ON_CREATE. Without a logger, onDestroy runs every time
            // ON_DESTROY arrives.
            if (!hasLogger || logger.approveCall("onDestroy", 1)) {
                mReceiver.onDestroy();
            }
            return;
        }
    }
}
