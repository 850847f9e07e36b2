/*
 * Shows a six-page swipe tutorial with five dot indicators beneath it. onCreate hides the title
 * bar, applies a font through FontsOverride, inflates the layout, binds the five dot views and
 * then hands itself to ViewPagerAdapter. The adapter calls back into changeRound as pages are
 * built and as they become visible. The dot views must therefore be bound before the adapter is
 * attached, because that callback uses them.
 */
package app.ixrolin.weatherId.activity;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.Window;

import app.ixrolin.weatherId.R;
import app.ixrolin.weatherId.adapter.ViewPagerAdapter;

public class TutorialPagerActivity extends Activity
{
	/**
	 * Dot indicators under the pager; changeRound lights at most one of them, and they stay null
	 * until onCreate binds them.
	 */
	public View round1;
	public View round2;
	public View round3;
	public View round4;
	public View round5;

	/**
	 * Page count passed to the adapter; it matches the adapter's cases 0 to 5, so there is one
	 * more page than there are dots.
	 */
	int noofsize=6;


	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState); 
		// Must come before setContentView, since Android refuses window feature requests once
		// content has been set.
		requestWindowFeature(Window.FEATURE_NO_TITLE); 
		changeFont();
		setContentView(R.layout.activity_tutorialpager);


		round1=findViewById(R.id.View01);
		round2=findViewById(R.id.View02);
		round3=findViewById(R.id.View03);
		round4=findViewById(R.id.View04);
		round5=findViewById(R.id.View05);


		ViewPagerAdapter adapter=new ViewPagerAdapter(this,noofsize);
		ViewPager myPager = (ViewPager) findViewById(R.id.pager);
		// Attaching the adapter is what leads to instantiateItem and changeRound, so this stays
		// after the findViewById calls above.
		myPager.setAdapter(adapter);
		myPager.setCurrentItem(0);
	}

	/**
	 * Sets the round drawable on one indicator and clears the others; positions outside 0–4
	 * light none.
	 */
	public void changeRound(int position)
	{
		// Clearing all five first means moving from one page to another never leaves two dots lit.
		round1.setBackgroundResource(R.drawable.round_off);
		round2.setBackgroundResource(R.drawable.round_off);
		round3.setBackgroundResource(R.drawable.round_off);
		round4.setBackgroundResource(R.drawable.round_off);
		round5.setBackgroundResource(R.drawable.round_off);
		switch (position)
		{
			case 0:round1.setBackgroundResource(R.drawable.round);
				   break;

			case 1:round2.setBackgroundResource(R.drawable.round);
			       break;

			case 2:round3.setBackgroundResource(R.drawable.round);
				   break;

			case 3:round4.setBackgroundResource(R.drawable.round);
				   break;

			case 4:round5.setBackgroundResource(R.drawable.round);
				   break;
		}
	}


	private void changeFont() {
        // Any exception from the font setup is dropped, so the tutorial still opens with the
        // default font.
        try {
            FontsOverride.setDefaultFont(this, "DEFAULT", "font/dosis-reguler.otf");
            FontsOverride.setDefaultFont(this, "MONOSPACE", "font/dosis-reguler.otf");
            FontsOverride.setDefaultFont(this, "SANS_SERIF", "font/dosis-reguler.otf");
            FontsOverride.setDefaultFont(this, "DEFAULT_BOLD", "font/dosis-reguler.otf");
            FontsOverride.setDefaultFont(this, "MONOSPACE_BOLD", "font/dosis-reguler.otf");
            FontsOverride.setDefaultFont(this, "SANS_SERIF_BOLD", "font/dosis-reguler.otf");
        } catch (Exception e) {
        }
    }

}
