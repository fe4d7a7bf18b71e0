package doc;

import java.nio.charset.Charset;

/**
 * Text helpers of the client.
 */
public class AppxToolkit {

	/**
	 * The string's bytes in the characterEncoding option's charset, or in the platform default
	 * charset when that name is not supported. Null gives an empty array.
	 */
	public static byte[] stringToBytes(String string) {
		if (string == null) {
			return new byte[0];
		}
		Charset charset;
		try {
			charset = Charset.forName(Globals.getOptionValueString("characterEncoding"));
		} catch (Exception e) {
			charset = Charset.defaultCharset();
		}
		return string.getBytes(charset);
	}
}
