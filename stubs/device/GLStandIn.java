/*
 * Device stand-in: an OpenGL ES 2.0 that draws nothing, for libGDX's headless backend. Shaders
 * compile and link, glGen and glCreate calls hand out fresh ids, every other call does nothing
 * and answers a default value.
 */
package device;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.GL20;

import java.lang.reflect.Proxy;
import java.nio.IntBuffer;

public class GLStandIn {
	private static int nextId = 1;

	public static GL20 create() {
		return (GL20) Proxy.newProxyInstance(GL20.class.getClassLoader(), new Class<?>[] { GL20.class },
				(proxy, method, args) -> {
					String name = method.getName();
					if ((name.equals("glGetShaderiv") || name.equals("glGetProgramiv"))
							&& ((Integer) args[1] == GL20.GL_COMPILE_STATUS || (Integer) args[1] == GL20.GL_LINK_STATUS)) {
						((IntBuffer) args[2]).put(0, 1);
					}
					if (name.startsWith("glGen") || name.startsWith("glCreate")) {
						if (method.getReturnType() == int.class)
							return nextId++;
						IntBuffer ids = (IntBuffer) args[1];
						for (int i = 0; i < (Integer) args[0]; i++)
							ids.put(ids.position() + i, nextId++);
					}
					Class<?> type = method.getReturnType();
					if (type == int.class)
						return 0;
					if (type == boolean.class)
						return false;
					if (type == float.class)
						return 0f;
					if (type == String.class)
						return "";
					return null;
				});
	}

	/**
	 * Sets Gdx.gl and Gdx.gl20 to the stand-in; call before the HeadlessApplication is made.
	 */
	public static void install() {
		Gdx.gl = Gdx.gl20 = create();
	}
}
