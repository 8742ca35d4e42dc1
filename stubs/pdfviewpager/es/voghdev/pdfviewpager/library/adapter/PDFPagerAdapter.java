/*
 * Stand-in for the PdfViewPager library (es.voghdev.pdfviewpager), which no registry serves:
 * only the members the app calls, written for this project. Pages are rendered by pdfbox-android.
 */
package es.voghdev.pdfviewpager.library.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.viewpager.widget.PagerAdapter;

import com.tom_roush.pdfbox.android.PDFBoxResourceLoader;
import com.tom_roush.pdfbox.pdmodel.PDDocument;
import com.tom_roush.pdfbox.rendering.PDFRenderer;

import java.io.File;
import java.io.IOException;

/**
 * One page of the PDF a view. A relative file name is taken from the cache directory, where
 * RemotePDFViewPager saves its downloads; a file that cannot be read shows no pages.
 */
public class PDFPagerAdapter extends PagerAdapter {
    private final Context context;
    private PDFRenderer renderer;
    private int pageCount;

    public PDFPagerAdapter(Context context, String fileName) {
        this.context = context;
        File file = new File(fileName).isAbsolute() ? new File(fileName) : new File(context.getCacheDir(), fileName);
        PDFBoxResourceLoader.init(context.getApplicationContext());
        try {
            PDDocument document = PDDocument.load(file);
            renderer = new PDFRenderer(document);
            pageCount = document.getNumberOfPages();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    @Override
    public int getCount() {
        return pageCount;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        ImageView page = new ImageView(context);
        try {
            page.setImageBitmap(renderer.renderImage(position));
        } catch (IOException e) {
            e.printStackTrace();
        }
        container.addView(page);
        return page;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }
}
