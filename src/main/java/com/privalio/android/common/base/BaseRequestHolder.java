/*
 * Abstract base that only declares a private DataModel field.
 */
package com.privalio.android.common.base;

import com.privalio.android.di.flight.DataModel;

public abstract class BaseRequestHolder {
    private DataModel controller;
}
