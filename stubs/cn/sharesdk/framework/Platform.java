// Stand-in for the sharing SDK's platform: here only its name.
package cn.sharesdk.framework;

/**
 * Unlike the SDK's abstract Platform, this holds only a public name.
 */
public class Platform {

	public final String name;

	public Platform(String name) {
		this.name = name;
	}
}
