/*
 * Base for an activity that Hilt injects. The constructor registers a context listener that calls
 * inject, and inject fetches the activity component through generatedComponent and runs member
 * injection once. The component manager behind generatedComponent is built lazily under a lock and
 * then reused for the life of the activity.
 */
package in.pellalor.pgwrapper.presentation;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.ViewModelProvider;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;

public abstract class Hilt_CardOtpActivity extends AppCompatActivity implements GeneratedComponentManager<Object> {
    /**
     * Volatile so the unlocked first null check in generatedComponent sees a manager published by
     * another thread.
     */
    public volatile ActivityComponentManager componentManager;
    public final Object componentManagerLock;
    public boolean injected;

    public Hilt_CardOtpActivity() {
        this.componentManagerLock = new Object();
        this.injected = false;
        // Registered in the constructor so injection runs as soon as the activity gains a Context.
        addOnContextAvailableListener(new OnContextAvailableListener() {
            @Override
            public void onContextAvailable(Context context) {
                inject();
            }
        });
    }

    protected void inject() {
        // Injects once, even if the listener fires again.
        if (!injected) {
            // Set before the injection call, so a throwing injection is not retried on a later
            // callback.
            injected = true;
            ((PgWrapperActivityEntryPoint) generatedComponent()).injectPgWrapperActivity();
        }
    }

    @Override
    public final Object generatedComponent() {
        // Double-checked lazy creation of the component manager
        if (this.componentManager == null) {
            synchronized (this.componentManagerLock) {
                if (this.componentManager == null) {
                    this.componentManager = new ActivityComponentManager(this);
                }
            }
        }
        return this.componentManager.generatedComponent();
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Passes super's factory along as the delegate for view models Hilt does not itself
        // provide.
        return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
    }
}
