// Stand-in for the server's API (the host program that loads this plug-in): not the real server.
// The server ships jline under its own package name; this hands on to jline itself.
package org.bukkit.craftbukkit.libs.jline.internal;

public final class Log {
	public static void error(Object... messages) {
		jline.internal.Log.error(messages);
	}
}
