// Stand-in for the server's API (the host program that loads this plug-in): not the real server.
// The server ships commons-io under its own package name; this hands on to commons-io itself.
package net.minecraft.util.org.apache.commons.io;

public final class FilenameUtils {
	public static String removeExtension(String fileName) {
		return org.apache.commons.io.FilenameUtils.removeExtension(fileName);
	}
}
