/*
 * Passes the constant 10 to the CapacityBase constructor and adds nothing else.
 */
package com.google.android.gms.internal.base;

import unnamed.CapacityBase;

public final class zak extends CapacityBase {
    public zak() {
        super(10);
    }
}
