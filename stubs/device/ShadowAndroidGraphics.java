/*
 * Device stand-in: a Robolectric shadow of libGDX's AndroidGraphics. Robolectric has no EGL, so
 * the OpenGL ES 2.0 check always passes here and the activity can start; nothing is drawn.
 */
package device;

import com.badlogic.gdx.backends.android.AndroidGraphics;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

@Implements(AndroidGraphics.class)
public class ShadowAndroidGraphics {
	@Implementation
	protected boolean checkGL20() {
		return true;
	}
}
