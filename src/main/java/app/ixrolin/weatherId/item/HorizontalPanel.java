/*
 * Immutable pair: an int picture and the text desc shown for an effect, both set once by the
 * constructor.
 */
package app.ixrolin.weatherId.item;

/**
 * One entry of the effect list: its picture and its name.
 */
public class HorizontalPanel {
	private int picture;
	private String desc;

	public HorizontalPanel(int picture, String desc) {
		this.picture = picture;
		this.desc = desc;
	}

	public int getPicture() {
		return picture;
	}

	public String getDesc() {
		return desc;
	}
}
