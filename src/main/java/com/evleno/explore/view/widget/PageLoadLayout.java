/*
 * Overlays a content view with a loading indicator, with a layout of image, message and retry
 * button, or with a generic error view, and switches between them by visibility. initView inflates
 * the children and reads the theme image and the XML strings. The content view is either assigned
 * directly or found on attach by contentViewId in the parent. showLoading, showError,
 * showBlockedError and updateState show this layout and make the content invisible, while
 * showContent hides this layout and shows the content; clicks on either button go through
 * onRetryClicked, which picks a listener from the button text.
 */
package com.evleno.explore.view.widget;

import com.evleno.explore.R;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.DrawableRes;
import androidx.annotation.Nullable;
import androidx.annotation.StringRes;
import androidx.appcompat.widget.AppCompatTextView;

import com.evleno.explore.ExploreConfig;
import com.evleno.explore.infrastructure.imageloader.ImageLoader;
import com.evleno.explore.utils.model.ErrorModel2;

public class PageLoadLayout extends FrameLayout implements View.OnAttachStateChangeListener {
    public View contentView;
    public ImageView errorImage;
    public AppCompatTextView errorMessageView;
    public ExploreProgressBar progressBar;
    public String errorMessage;
    public String loadingMessage;
    public String defaultLoadingMessage;
    public View errorLayout;
    public RetryClickListener retryClickListener;
    /**
     * -1 means no content view id was given, and onViewAttachedToWindow then skips the lookup.
     */
    public int contentViewId = -1;
    public String retryLabel;
    public AppCompatTextView retryTextView;
    public View retryWrapper;
    public EmptyResultType emptyResultType;
    public ErrorViewType errorViewType;
    public EmptyResultActionListener emptyResultActionListener;
    public int errorImageResId;
    public ExploreErrorView genericErrorView;

    public PageLoadLayout(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView(context, attrs);
    }

    public PageLoadLayout(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        initView(context, attrs);
    }

    /**
     * Hides this whole overlay along with its loader and error layout, then shows the content if
     * one is known.
     */
    public final void showContent() {
        setVisibility(GONE);
        progressBar.setVisibility(GONE);
        errorLayout.setVisibility(GONE);

        if (contentView != null) {
            contentView.setVisibility(View.VISIBLE);
        }
    }

    public final void initView(Context context, AttributeSet attrs) {

        //Selecting the correct Image Resource according to theme.
        TypedArray a = getContext().getTheme()
            .obtainStyledAttributes(ExploreConfig.instance.getThemeResId(),
                new int[]{R.attr.exploreNoInternetImage});

        // Reads the theme's no-internet image attribute at index 0 and falls back to the Default
        // type's drawable when the theme does not set it; the TypedArray is recycled right after.
        errorImageResId = a.getResourceId(0, EmptyResultType.Default.getImage());
        a.recycle();

        LayoutInflater inflater = ((LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE));
        // Inflating with attachToRoot true makes the layout's views children of this FrameLayout,
        // so the findViewById calls below can find them.
        inflater.inflate(R.layout.common_loading_background_layout, this, true);

        progressBar = findViewById(R.id.__loadingLayout);
        errorLayout = findViewById(R.id.__errorLayout);
        errorImage = findViewById(R.id.__nivError);
        errorMessageView = findViewById(R.id.__atvErrorMessage);
        retryTextView = findViewById(R.id.__atvRetry);
        retryWrapper = findViewById(R.id.__retryWrapper);
        genericErrorView = findViewById(R.id.__genericError);

        getResources().getString(R.string.explore_default_title_error);
        // These defaults may be overridden by the XML attributes read below.
        errorMessage = getResources().getString(R.string.explore_default_message_error);
        getResources().getString(R.string.explore_default_title_no_content);
        getResources().getString(R.string.explore_default_message_no_content);
        retryLabel = getResources().getString(R.string.explore_story_retry);
        defaultLoadingMessage = getResources().getString(R.string.loadingMessage);

        // The retry button and the generic view's action button share onRetryClicked, so the
        // button text alone decides which listener fires.
        retryWrapper.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                onRetryClicked();
            }
        });

        genericErrorView.setActionButtonClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                onRetryClicked();
            }
        });



        // Without attrs, as when built in code, loadingMessage stays null and showLoading falls
        // back to defaultLoadingMessage.
        if (attrs != null) {
            TypedArray attributes = context.obtainStyledAttributes(attrs, R.styleable.PageLoadLayout);

            String errorMessageAttr = attributes.getString(R.styleable.PageLoadLayout_errorMessage);
            String loadingMessageAttr = attributes.getString(R.styleable.PageLoadLayout_loadingMessage);
            String retryText = attributes.getString(R.styleable.PageLoadLayout_retryText);
            attributes.getString(R.styleable.PageLoadLayout_noContentTitle);
            attributes.getString(R.styleable.PageLoadLayout_noContentMessage);
            contentViewId = attributes.getResourceId(R.styleable.PageLoadLayout_contentView, -1);

            if (errorMessageAttr != null) {
                errorMessage = errorMessageAttr;
            }

            if (loadingMessageAttr != null) {
                loadingMessage = loadingMessageAttr;
            } else {
                loadingMessage = defaultLoadingMessage;
            }

            // A custom retry text replaces both the shown text and retryLabel, which keeps the
            // comparison in onRetryClicked matched.
            if (retryText != null) {
                retryTextView.setText(retryText);
                retryLabel = retryText;
            }

            attributes.recycle();
        }

        // With these defaults, updateState shows the Default empty result in the image-and-message
        // layout until the setters change them.
        emptyResultType = EmptyResultType.Default;
        errorViewType = ErrorViewType.DEFAULT;
        addOnAttachStateChangeListener(this);
    }

    public final void onRetryClicked() {

        // When the button shows retryLabel, as showError always sets it, the retry listener runs;
        // any other text runs the action listener. For example, with an XML retryText, the Default
        // button title set by updateState no longer equals retryLabel, so a click goes to the
        // action listener. A missing listener makes the click do nothing.
        if (retryTextView.getText().equals(retryLabel)) {
            if (retryClickListener != null) {
                retryClickListener.onRetryClick();
            }
        } else {
            if (emptyResultActionListener != null) {
                emptyResultActionListener.onAction();
            }
        }

    }

    public final void updateState() {

        // NEW shows the generic error view with the empty type's title and description. A failed
        // lookup leaves empty strings; for None, resource id 0 makes getString throw, so both stay
        // empty.
        if (errorViewType == ErrorViewType.NEW) {

            String title = "";
            String message = "";

            try {
                message = getResources().getString(emptyResultType.getDescription());
                title = getResources().getString(emptyResultType.getTitle());
            } catch (Exception e) {
            }

            genericErrorView.setErrorType(ExploreErrorView.ErrorType2.BLOCKED);
            genericErrorView.setTitle(title);
            genericErrorView.setDescription(message);

            genericErrorView.setVisibility(View.VISIBLE);
            progressBar.setVisibility(View.GONE);
            errorLayout.setVisibility(GONE);

            showLayout();
        } else {

            genericErrorView.setVisibility(View.GONE);

            // In the image-and-message layout, None means there is nothing to report, so the
            // content is shown instead.
            if (emptyResultType == EmptyResultType.None) {
                showContent();
            } else {

                // A description or button title of 0 hides that view; the image always comes from
                // the theme-derived errorImageResId, not from the type's own image.
                if (emptyResultType.getDescription() == 0) {
                    errorMessageView.setVisibility(GONE);
                } else {
                    errorMessageView.setVisibility(VISIBLE);
                    errorMessageView.setText(emptyResultType.getDescription());
                }

                ExploreConfig.instance.imageLoader
                    .loadResource(errorImage, errorImageResId, ImageLoader.ScaleType.CenterInside);

                if (emptyResultType.getButtonTitle() == 0) {
                    retryWrapper.setVisibility(GONE);
                } else {
                    retryWrapper.setVisibility(VISIBLE);
                    retryTextView.setText(emptyResultType.getButtonTitle());
                }

                progressBar.setVisibility(GONE);
                errorLayout.setVisibility(VISIBLE);
                showLayout();
            }
        }
    }

    /**
     * The content goes INVISIBLE rather than GONE, so it keeps its place in the layout while this
     * overlay shows.
     */
    public final void showLayout() {
        setVisibility(View.VISIBLE);
        if (contentView != null) {
            contentView.setVisibility(View.INVISIBLE);
        }
    }

    public final void showError(ErrorModel2 error) {

        // The message falls back from the error's message to its cause and then to the layout
        // default, which a null error also gets.
        String errorMessageString = errorMessage;
        if (error != null) {
            if (error.getMessage() != null) {
                errorMessageString = error.getMessage();
            } else if (error.getCause() != null) {
                errorMessageString = error.getCause();
            }
        }

        errorMessageView.setText(errorMessageString);
        // Resetting the button text to retryLabel routes the next click to the retry listener.
        retryTextView.setText(retryLabel);
        progressBar.setVisibility(GONE);
        genericErrorView.setVisibility(View.GONE);
        errorLayout.setVisibility(View.VISIBLE);
        showLayout();
    }

    public final void showLoading() {

        // Uses the XML loading message when one was read, otherwise the string resource default.
        String message = loadingMessage != null ? loadingMessage : defaultLoadingMessage;

        progressBar.setProgressText(message);
        progressBar.setVisibility(View.VISIBLE);
        genericErrorView.setVisibility(View.GONE);

        errorLayout.setVisibility(GONE);
        showLayout();
    }

    public final void showBlockedError(ErrorModel2 error) {

        // Requires a non-null error, because its title and message are read directly.
        genericErrorView.setErrorType(ExploreErrorView.ErrorType2.BLOCKED);
        genericErrorView.setTitle(error.getTitle());
        genericErrorView.setDescription(error.getMessage());

        genericErrorView.setVisibility(View.VISIBLE);
        genericErrorView.setVisibility(View.VISIBLE);
        progressBar.setVisibility(View.GONE);
        errorLayout.setVisibility(View.GONE);

        showLayout();

    }

    @Override
    public final void onViewAttachedToWindow(View v) {
        // A content view that is already assigned, as ListLoadingLayout does, is kept; otherwise
        // the id is looked up in the parent's view tree.
        if (contentView != null) {
            return;
        }

        if (contentViewId != -1 && getParent() != null && getParent() instanceof View) {
            contentView = ((View) getParent()).findViewById(contentViewId);
        }

    }

    @Override
    public final void onViewDetachedFromWindow(View v) {
        // Do nothing for now.
    }

    public void setErrorViewType(ErrorViewType errorViewType) {
        this.errorViewType = errorViewType;
    }

    public void setEmptyResult(EmptyResultType emptyResultType) {

        this.emptyResultType = emptyResultType;
    }

    public void setOnRetryClickListener(RetryClickListener listener) {
        this.retryClickListener = listener;
    }

    public void setEmptyResultActionListener(EmptyResultActionListener listener) {
        this.emptyResultActionListener = listener;
    }

    /**
     * Chooses the branch updateState takes: DEFAULT uses the image-and-message layout, NEW the
     * generic error view.
     */
    public enum ErrorViewType {
        DEFAULT,
        NEW
    }

    /**
     * Each constant holds drawable and string resource ids, where 0 means none. The constructors
     * take the image, an optional title, the description and the button title, in that order.
     */
    public enum EmptyResultType {
        /**
         * None uses the three-argument constructor, so its title is also 0, and updateState in
         * DEFAULT mode treats it as having nothing to show.
         */
        None(0, 0, 0),
        Default(R.drawable.ic_explore_no_internet_light, R.string.explore_default_title_no_content, R.string.explore_default_message_no_content, R.string.explore_story_retry);

        @DrawableRes
        int image;
        @StringRes
        int title;
        @StringRes
        int description;

        @StringRes
        int buttonTitle;

        EmptyResultType(@DrawableRes int image, @StringRes int description, @StringRes int buttonTitle) {
            this.image = image;
            this.description = description;
            this.buttonTitle = buttonTitle;
        }

        /**
         * Delegates to the three-argument constructor, then sets the title, which otherwise stays
         * 0.
         */
        EmptyResultType(@DrawableRes int image, @StringRes int title, @StringRes int description, @StringRes int buttonTitle) {
            this(image, description, buttonTitle);
            this.title = title;
        }

        public int getImage() {
            return image;
        }

        public int getTitle() {
            return title;
        }

        public int getDescription() {
            return description;
        }

        public int getButtonTitle() {
            return buttonTitle;
        }
    }

    public interface RetryClickListener {
        boolean onRetryClick();
    }

    public interface EmptyResultActionListener {
        void onAction();
    }
}
