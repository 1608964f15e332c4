/*
 * Supplies a ViewPager with one ImageView per image record, decoding the bitmap from the record's
 * local file each time a page is created. Pages are added to and removed from the container as the
 * pager asks. The page view itself is the key object, which isViewFromObject compares by identity.
 */
package com.veltania.adapters;

import android.content.Context;
import android.graphics.BitmapFactory;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.viewpager.widget.PagerAdapter;

import com.veltania.models.FoodItemImagesModel;

import java.util.List;

/**
 * One page per item image, decoded from the image's downloaded file (local_path).
 */
public class ViewPagerAdapter extends PagerAdapter {

    Context context;
    List<FoodItemImagesModel> images;

    public ViewPagerAdapter(Context context, List<FoodItemImagesModel> images) {
        this.context = context;
        this.images = images;
    }

    @Override
    public int getCount() {
        return images.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        ImageView imageView = new ImageView(context);
        // Decoded again on every instantiation, with no cache; a file BitmapFactory cannot decode
        // gives null and an empty page.
        imageView.setImageBitmap(BitmapFactory.decodeFile(images.get(position).getLocal_path()));
        container.addView(imageView);
        return imageView;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // Removes the exact view that instantiateItem returned, so only the pages the pager keeps
        // stay attached.
        container.removeView((View) object);
    }
}
