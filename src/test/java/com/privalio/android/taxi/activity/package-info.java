/**
 * Tests of the taxi screens. OkHttp 3.2 can't read the trust manager of Robolectric's Conscrypt,
 * so these tests run with Conscrypt off.
 */
@ConscryptMode(ConscryptMode.Mode.OFF)
package com.privalio.android.taxi.activity;

import org.robolectric.annotation.ConscryptMode;
