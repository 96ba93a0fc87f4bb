package com.sg.welnotia.shadows;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * Stand-in for the phone's GL device under Robolectric, which has no EGL: libGDX's check for
 * OpenGL ES 2.0 answers yes, so MainActivity.onCreate runs whole; destroy() does nothing, because
 * it would wait for a GL thread that never runs. Registered in robolectric.properties.
 */
@Implements(className = "com.badlogic.gdx.backends.android.AndroidGraphics", isInAndroidSdk = false)
public class ShadowAndroidGraphics {
	@Implementation
	protected boolean checkGL20() {
		return true;
	}

	@Implementation
	protected void destroy() {
	}
}
