/*
 * Supplies the tutorial's pages to a ViewPager: each page inflates the same layout and fills its
 * image, title and text by position, and the last page adds a button that opens HomeActivity and
 * closes the tutorial. Pages are keyed by their own root view, which instantiateItem adds to the
 * container, isViewFromObject matches by identity and destroyItem removes. While building and
 * showing pages it calls the activity's changeRound, mapping six pages onto five dots.
 */
package app.ixrolin.weatherId.adapter;

import android.app.Activity;
import android.content.Intent;
import android.os.Parcelable;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import app.ixrolin.weatherId.R;
import app.ixrolin.weatherId.activity.HomeActivity;
import app.ixrolin.weatherId.activity.TutorialPagerActivity;

public class ViewPagerAdapter extends PagerAdapter {
	/**
	 * Number of pages reported by getCount; the switch in instantiateItem handles positions 0 to 5
	 * only.
	 */
	int size;

     View layout_top;
     TextView text_title;
     TextView text_content;
     ImageView image ;
     View layout;
	 Activity act;
	Button button;
     Button click;
	TutorialPagerActivity tut;
     TextView pagenumber;
     /**
      * Press feedback for the final button: fades from full to 10% opacity, over 200 ms once the
      * constructor sets the duration.
      */
     final AlphaAnimation buttonClick = new AlphaAnimation(1F, 0.1F);

    public ViewPagerAdapter(TutorialPagerActivity mainActivity, int noofsize) {
         this.size=noofsize;
         // The same activity is kept twice: as the TutorialPagerActivity for changeRound and
         // starting HomeActivity, and as a plain Activity for the inflater service.
         tut= mainActivity;
         act=mainActivity;
         buttonClick.setDuration(200);
     }

    @Override
    public int getCount() {
            return size;
        }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // instantiateItem returns the inflated view itself as the page key, so identity comparison
        // is enough.
        return view == object;
    }

    /**
     * ViewPager also builds pages next to the visible one, so this can run before a page is shown,
     * and the indicator it lights is set again by setPrimaryItem for the visible page.
     * The view fields are overwritten on every call; only the returned view belongs to this page.
     */
    @Override
    public Object instantiateItem(View container,  final  int position) {

            final LayoutInflater inflater = (LayoutInflater) act.getSystemService(TutorialPagerActivity.LAYOUT_INFLATER_SERVICE);
            // A fresh layout on every call gives each page its own views; no parent is passed
            // because the pager attaches it below.
            layout = inflater.inflate(R.layout.pager, null);
            text_title=(TextView)layout.findViewById(R.id.pager_title);
            text_content=(TextView)layout.findViewById(R.id.pager_describ);
            image=(ImageView)layout.findViewById(R.id.pager_image);
        button=(Button)layout.findViewById(R.id.button1);

            switch (position)
            

               {
            case 0: image.setBackgroundResource(R.drawable.pager_logo);
                    text_title.setText("WELCOME !");
                    text_content.setText("Swipe to learn about weats");
                    tut.changeRound(0);
                    break;

            case 1: image.setBackgroundResource(R.drawable.pager_one);
                text_title.setText("Get Your Current Weather");
                    text_content.setText("Weats will get your location name and collecting information about your current weather, temperature, and time");
                    // Positions 0 and 1 both light the first dot, and each later position p lights
                    // dot p-1; for example position 5 lights dot 4, the fifth.
                    tut.changeRound(0);
                    break;

            case 2: image.setBackgroundResource(R.drawable.pager_two);
                text_title.setText("Take Your Photo");
                    text_content.setText("Use your available camera to take photo");
                    tut.changeRound(1);
                    break;

            case 3: image.setBackgroundResource(R.drawable.pager_three);

                text_title.setText("Customize Your Photo ");
                    text_content.setText("Give effect to make your photo more beautiful and choose weather information layout");
                    tut.changeRound(2);
                    break;

            case 4: image.setBackgroundResource(R.drawable.pager_four);
                text_title.setText("Save & Share image");
                    text_content.setText("Save to local storage and Share your photo by using social media, like facebook, twitter, instagram, etc");
                    tut.changeRound(3);
                    break;

            case 5: image.setBackgroundResource(R.drawable.pager_logo_logo);
                text_title.setText("\"SHARE YOUR WEATHER\"");
                    text_content.setText("");
                    // Only this case makes the button visible, so it appears on the last page
                    // alone.
                    button.setVisibility(View.VISIBLE);
                    button.setOnClickListener(new View.OnClickListener() {

                        @Override
                        public void onClick(View v) {
                           v.startAnimation(buttonClick);
                            Intent intent = new Intent(tut,
                                    HomeActivity.class);
                            tut.startActivity(intent);
                            // Finishing the tutorial takes it off the back stack, so Back from
                            // HomeActivity doesn't return here.
                            tut.finish();
                        }
                    });

                    tut.changeRound(4);
                    break;


             }
            ((ViewPager) container).addView(layout, 0);
            return layout;
        }

    /**
     * Called for the visible page after the pages are built; lights its indicator with the same
     * mapping as instantiateItem.
     */
    @Override
    public void setPrimaryItem(View container, int position, Object object) {
        // Same rule as in instantiateItem: position 0 gives dot 0, position 3 gives dot 2.
        tut.changeRound(position == 0 ? 0 : position - 1);
    }

    /**
     * Removes the view that instantiateItem returned for this page, which is the object passed
     * back here.
     */
    @Override
    public void destroyItem(View container, int position, Object object) {
        ((ViewPager) container).removeView((View) object);
    }

    @Override
    public Parcelable saveState() {
                // Nothing is saved, so the pager restores no adapter state.
                return null;
            }

}
