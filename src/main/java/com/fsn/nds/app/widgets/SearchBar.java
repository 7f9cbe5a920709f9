/*
 * Wraps a search text field and clear button, and publishes the text to a relay as the user types.
 * init inflates the layout, registers this view as text watcher and editor-action listener,
 * creates the relay and reads the space-keeping attribute. onTextChanged then pushes each term,
 * and subscribeToQuery gives consumers a debounced stream of those terms on the main thread. The
 * setters use searchField directly, so they work only after init has run.
 */
package com.fsn.nds.app.widgets;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.LayoutRes;
import androidx.annotation.Nullable;
import androidx.annotation.StringRes;

import com.fsn.nds.R;
import com.fsn.nds.ResourceIds;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.concurrent.TimeUnit;

public class SearchBar extends LinearLayout implements TextWatcher, TextView.OnEditorActionListener {

    public static final int DEFAULT_FLAGS = 0;
    public com.jakewharton.rxrelay2.PublishRelay<String> queryRelay;
    public EditText searchField;
    public ImageView clearButton;
    public boolean isSearchEnabled;
    public TextView.OnEditorActionListener editorActionListener;
    /**
     * Whether the search term is passed on untrimmed.
     */
    public Boolean keepLeadingSpaces = false;

    /**
     * Default constructor.
     *
     * @param context {@link Context}
     * @param attrs   {@link AttributeSet}
     */
    public SearchBar(final Context context, final AttributeSet attrs) {
        super(context, attrs);
        init(attrs);
    }

    public SearchBar(final Context context, final AttributeSet attrs, final int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(attrs);
    }

    /**
     * Apply a debounce on the observable and subscribe, to listen to updates.
     *
     * @param observer the observer receiving the search terms
     */
    public final io.reactivex.disposables.Disposable subscribeToQuery(final io.reactivex.observers.DisposableObserver observer) {
        // A term is delivered only after 300 ms without newer text, and a repeat of the previous
        // term is dropped. With trimming on, typing "shoe" and then a space sends "shoe" once.
        // Being a PublishRelay, it gives subscribers only terms typed after they subscribe.
        // Disposing the returned observer ends delivery.
        return (io.reactivex.disposables.Disposable) queryRelay
                .debounce(300, TimeUnit.MILLISECONDS)
                .distinctUntilChanged()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(observer);
    }

    public void init(final AttributeSet attrs) {
        View view = View.inflate(getContext(), getLayoutId(), this);
        searchField = view.findViewById(R.id.et_search);
        clearButton = view.findViewById(R.id.img_clear_text);
        ProgressBar progressBar = view.findViewById(R.id.progress_bar_search);

        searchField.setOnEditorActionListener(this);
        searchField.addTextChangedListener(this);

        // setText still triggers onTextChanged, which publishes an empty term and hides the
        // button.
        clearButton.setOnClickListener(v -> {
            searchField.setText(null);
        });

        queryRelay = com.jakewharton.rxrelay2.PublishRelay.create();

        // Without attributes, keepLeadingSpaces stays false. Index 0 is the first attribute of the
        // SearchBar styleable, and the array is recycled after reading.
        if (attrs != null) {
            TypedArray typedArray = getContext().obtainStyledAttributes(attrs, ResourceIds.StyleableAttrs.SearchBar);
            keepLeadingSpaces = typedArray.getBoolean(0, false);
            typedArray.recycle();
        }

        // Runs last, so an override can already use the views and the relay.
        onInitialized();
    }

    public void onInitialized() {
        // Default implementation does nothing
    }

    @LayoutRes
    public int getLayoutId() {
        return R.layout.layout_search_bar;
    }

    public com.jakewharton.rxrelay2.PublishRelay<String> getPublishRelay() {
        return queryRelay;
    }

    public void setSearchFieldHint(final CharSequence hint) {
        searchField.setHint(hint);
    }

    public void setSearchFieldText(@Nullable final String searchTerm) {
        if (searchTerm == null) {
            return;
        }
        // Setting the text runs onTextChanged, which publishes the term; the cursor is then moved
        // to the end.
        searchField.setText(searchTerm);
        searchField.setSelection(searchField.length());
    }

    public void setClearButtonVisible(final boolean visible) {
        if (visible) {
            clearButton.setVisibility(View.VISIBLE);
        } else {
            clearButton.setVisibility(View.GONE);
        }
    }

    public String getSearchTerm() {
        return keepLeadingSpaces ? searchField.getText().toString() : searchField.getText().toString().trim();
    }

    public void setFilters(InputFilter[] filter) {
        if (filter == null) {
            return;
        }
        searchField.setFilters(filter);
    }

    @Override
    public final boolean onEditorAction(TextView textView, int i, KeyEvent keyEvent) {
        // Without a listener, returning false leaves the action to the field's default handling.
        if (editorActionListener != null) {
            return editorActionListener.onEditorAction(textView, i, keyEvent);
        }
        return false;
    }

    public void setOnEditorActionListener(TextView.OnEditorActionListener editorActionListener) {
        this.editorActionListener = editorActionListener;
    }

    @Override
    public final void beforeTextChanged(CharSequence s, int start, int count, int after) {
        // Do nothing
    }

    @Override
    public final void onTextChanged(CharSequence s, int start, int before, int count) {
        // The relay gets trimmed text unless spaces are kept, but the button follows the raw
        // length. A field holding only spaces therefore shows the button while publishing "".
        queryRelay.accept(keepLeadingSpaces ? s.toString() : s.toString().trim());
        setClearButtonVisible(s.toString().length() > 0);
    }

    @Override
    public final void afterTextChanged(Editable s) {
        // Do nothing
    }

    @Override
    public void setEnabled(boolean enable) {
        searchField.setClickable(enable);
        searchField.setFocusable(enable);
        searchField.setFocusableInTouchMode(enable);
        searchField.setLongClickable(enable);
        clearButton.setClickable(enable);

        if (enable) {
            searchField.setOnClickListener(null);
        } else {
            searchField.setOnClickListener(view -> {

            });
        }
    }

    public final boolean isEmpty() {
        // Always trims, so a field of only spaces counts as empty even with keepLeadingSpaces set.
        // Before searchField exists, the result is true.
        boolean isEmpty = true;
        if (searchField != null) {
            isEmpty = TextUtils.isEmpty(searchField.getText().toString().trim());
        }
        return isEmpty;
    }

    public void setSearchFieldHint(@StringRes final int id) {
        searchField.setHint(id);
    }

    public void setImeOptions(int actionSearch) {
        searchField.setImeOptions(actionSearch);
    }
}
