package app.ui.adapters;

import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.ViewPager;
import androidx.viewpager2.widget.ViewPager2;

import com.tbuonomo.viewpagerdotsindicator.DotsIndicator;

import ze.f_2;

/**
 * The DotsIndicator dot branch (a library's), moved unchanged out of ItemClickListener's onClick.
 * Kept out of the build.
 */
public final class ItemClickListenerLeftovers implements View.OnClickListener {
    public final Object target;
    public final int position;

    public ItemClickListenerLeftovers(int position, Object target) {
        this.target = target;
        this.position = position;
    }

    @Override
    public final void onClick(View view) {
        int index = this.position;
        Object target = this.target;
                DotsIndicator dotsIndicator = (DotsIndicator) target;
                int dotsField = DotsIndicator.p;
                f_2.f(dotsIndicator, "this$0");
                // With clickable dots turned off, taps are ignored.
                if (dotsIndicator.getDotsClickable()) {
                    nc.b_2 pager = dotsIndicator.getPager();
                    // Taps on dots past the pager's page count are ignored; with no pager the
                    // count is 0, so every tap is. With 5 pages, dots 0 to 4 switch pages.
                    if (index < (pager != null ? ((oc.a_2) pager).a() : 0)) {
                        nc.b_2 pager2 = dotsIndicator.getPager();
                        f_2.c(pager2);
                        oc.a_2 attachedPager = (oc.a_2) pager2;
                        int pagerKind = attachedPager.a;
                        ViewGroup viewGroup = attachedPager.c;
                        // 0 wraps a ViewPager2, anything else a ViewPager
                        switch (pagerKind) {
                            // Both pager kinds scroll to the page with animation.
                            case 0:
                                ((ViewPager2) viewGroup).d(index, true);
                                return;
                            default:
                                ((ViewPager) viewGroup).setCurrentItem(index, true);
                                return;
                        }
                    }
                    return;
                }
                return;
    }
}
