/*
 * Checks the generated data-binding classes against their layouts: inflating activity_bind through
 * DataBindingUtil fills the view fields and registers the binding on its root view, while binding
 * a view of the item_nine layout with ActivityBindBinding throws. DataBindingUtil.bind on that
 * same view still yields the ItemNineBinding class, so the failure comes from the layout mismatch
 * and not from the view.
 */
package com.velmelio.shixunzhongguo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.fail;

import android.databinding.DataBindingUtil;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import com.velmelio.shixunzhongguo.databinding.ActivityBindBinding;
import com.velmelio.shixunzhongguo.databinding.ItemNineBinding;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class DataBindingTest {
    /**
     * Inflates against the Robolectric application context, so no activity is needed for either
     * test.
     */
    private final LayoutInflater inflater = LayoutInflater.from(RuntimeEnvironment.getApplication());

    @Test
    public void inflateMapsViewsToFieldsThroughTheMapper() {
        // No parent and attachToRoot false give a detached root, so the only link back from the
        // root is the binding's own registration.
        ActivityBindBinding b = DataBindingUtil.inflate(inflater, R.layout.activity_bind, null, false);
        assertNotNull(b.etPhone);
        assertNotNull(b.tvLogin);
        assertSame(b.toolbar, b.getRoot().findViewById(R.id.toolbar));
        // getBinding must return this same instance and not a new binding.
        assertSame(b, DataBindingUtil.getBinding(b.getRoot()));
    }

    @Test
    public void bindRejectsAViewOfAnotherLayout() {
        // The FrameLayout only supplies layout params: attachToRoot is false, so the view stays
        // detached.
        View other = inflater.inflate(R.layout.item_nine, new FrameLayout(RuntimeEnvironment.getApplication()), false);
        try {
            ActivityBindBinding.bind(other);
            fail("a root of another layout was bound");
        } catch (RuntimeException expected) {
            // The generic bind chooses ItemNineBinding from the view itself, which shows the view
            // was a valid binding root all along.
            assertEquals(ItemNineBinding.class, DataBindingUtil.bind(other).getClass());
        }
    }
}
