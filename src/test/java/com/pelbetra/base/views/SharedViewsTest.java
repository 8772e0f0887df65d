/*
 * Checks through Robolectric, under the app theme, HoneyInputView's text observable, input
 * patterns, lowercase mode and password toggle. It also checks that EndlessRecyclerView calls its
 * load-more listener only once the last visible item passes a threshold while scrolling down, and
 * not while loading more.
 */
package com.pelbetra.base.views;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.support.v7.widget.RecyclerView;
import android.text.InputType;
import android.view.ContextThemeWrapper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import com.pelbetra.base.R;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class SharedViewsTest {

    private final ContextThemeWrapper context = new ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.AppTheme);

    @Test
    public void honeyInputEmitsTypedTextThatTheValidatorsJudge() {
        HoneyInputView view = new HoneyInputView(context);
        List<Boolean> emailValid = new ArrayList<>();
        // As RegistrationFragment: each change of the input is checked against the email rule.
        view.getObservable().map(text -> HoneyInputView.VALIDATOR_EMAIL.matcher(text).find()).subscribe(emailValid::add);
        // Two setText calls must yield three values, and only the last, the full address, may
        // match the email pattern.
        view.setText("someone@");
        view.setText("someone@example.com");
        assertEquals(3, emailValid.size());
        assertFalse(emailValid.get(0));
        assertFalse(emailValid.get(1));
        assertTrue(emailValid.get(2));

        // A name with a hyphen, apostrophe and space must match and one with digits must not; a
        // five-character password fails and an eleven-character one passes.
        assertTrue(HoneyInputView.VALIDATOR_NAME.matcher("Anne-Marie O'Neil").find());
        assertFalse(HoneyInputView.VALIDATOR_NAME.matcher("R2D2").find());
        assertFalse(HoneyInputView.VALIDATOR_PASSWORD.matcher("short").find());
        assertTrue(HoneyInputView.VALIDATOR_PASSWORD.matcher("long enough").find());
    }

    @Test
    public void honeyInputLowercasesSlugsAndTogglesPasswordVisibility() {
        HoneyInputView view = new HoneyInputView(context);
        EditText input = view.findViewById(R.id.view_honey_input_input);

        view.setInputType(HoneyInputView.Type.LOWERCASE);
        view.setText("MyGroup");
        assertEquals("mygroup", view.getText());

        view.setInputType(HoneyInputView.Type.PASSWORD);
        // Each call flips the variation between visible and hidden password; masking with
        // TYPE_MASK_VARIATION drops the class bits so only the variation is compared.
        view.togglePassword(0xff00ff00);
        assertEquals(InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD, input.getInputType() & InputType.TYPE_MASK_VARIATION);
        view.togglePassword(0xff00ff00);
        assertEquals(InputType.TYPE_TEXT_VARIATION_PASSWORD, input.getInputType() & InputType.TYPE_MASK_VARIATION);
    }

    @Test
    public void endlessListAsksForMoreOnlyNearItsEndWhileScrollingDown() {
        EndlessRecyclerView list = new EndlessRecyclerView(context);
        list.setAdapter(new RecyclerView.Adapter<RecyclerView.ViewHolder>() {
            @Override
            public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
                View item = new View(parent.getContext());
                item.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 100));
                return new RecyclerView.ViewHolder(item) { };
            }

            @Override
            public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) { }

            @Override
            public int getItemCount() { return 40; }
        });
        int[] asked = {0};
        list.setOnLoadMoreListener(() -> asked[0]++);
        // Forty rows 100 pixels tall in a 1000-pixel-high view, laid out by hand so ten rows show
        // and scrollBy has real positions to move.
        list.measure(View.MeasureSpec.makeMeasureSpec(500, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 500, 1000);

        // 40 items ask for more once an item past index 30 shows.
        list.scrollBy(0, 2100);
        // At 2100 pixels rows 21 to 30 show, so the last visible index sits exactly on the
        // threshold and nothing is asked yet.
        assertEquals(30, list.getEndlessLayoutManager().findLastVisiblePosition());
        assertEquals(0, asked[0]);

        // At 2700 pixels the last visible index is 36, past 30, so the listener fires once.
        list.scrollBy(0, 600);
        assertEquals(1, asked[0]);

        list.scrollBy(0, -100);
        assertEquals(1, asked[0]);

        // With loading flagged, scrolling down until index 38 shows must not ask again.
        list.setLoadingMore(true);
        list.scrollBy(0, 300);
        assertEquals(1, asked[0]);
    }
}
