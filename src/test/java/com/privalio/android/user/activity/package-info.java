/**
 * Tests of the user centre screens. OkHttp 3.2 can't read the trust manager of Robolectric's
 * Conscrypt, so these tests run with Conscrypt off.
 */
@ConscryptMode(ConscryptMode.Mode.OFF)
package com.privalio.android.user.activity;

import org.robolectric.annotation.ConscryptMode;
