/**
 * Tests of the hotel screens. OkHttp 3.2 can't read the trust manager of
 * Robolectric's Conscrypt, so these tests run with Conscrypt off.
 */
@ConscryptMode(ConscryptMode.Mode.OFF)
package com.privalio.android.hotel;

import org.robolectric.annotation.ConscryptMode;
