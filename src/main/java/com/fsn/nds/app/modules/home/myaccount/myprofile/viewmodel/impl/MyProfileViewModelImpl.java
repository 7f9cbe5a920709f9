/*
 * Keeps the edit state of a profile form (name, gender, date of birth) and compares each edit with
 * the stored values on the `User` singleton. It sends changed values to the profile API through
 * RxJava subscriptions that all go into one `CompositeDisposable`, which `onCleared` disposes.
 * Edits arrive through `onNameChanged`, `onGenderSelected` and `onDateOfBirthSelected`, and each
 * ends in `updateFormState`, which pushes a changed flag to `lastNameLiveData`. `buildComponents`
 * turns the stored profile into form rows and the `filledFields` set. `saveProfileChanges` records
 * in `invalidFields` which fields differ before it saves. The interface overrides at the end each
 * forward to one of these methods, so go by the target rather than the override's name.
 */
package com.fsn.nds.app.modules.home.myaccount.myprofile.viewmodel.impl;

import android.app.Application;
import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.fsn.nds.R;
import com.fsn.nds.app.events.Event;
import com.fsn.nds.app.modules.address.v3.view.adapter.AddressAdapterUtils;
import com.fsn.nds.app.modules.home.myaccount.myprofile.model.concrete.InputFieldItem;
import com.fsn.nds.app.modules.home.myaccount.myprofile.model.concrete.UpdateDetailsItem;
import com.fsn.nds.app.modules.home.myaccount.myprofile.viewmodel.MyProfileViewModel;
import com.fsn.nds.app.objects.User;
import com.fsn.nds.app.objects.ViewModels.LifeCycleOwnerViewModel;
import com.fsn.nds.app.objects.ViewModels.LoadingState;
import com.fsn.nds.infrastructure.api.ApiConfig;
import com.fsn.nds.infrastructure.api.provider.retrofit.RetrofitApiProvider;
import com.fsn.nds.infrastructure.api.provider.retrofit.ApiObserver;
import com.fsn.nds.infrastructure.api.provider.retrofit.RetrofitClient;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Objects;
import java.util.concurrent.TimeUnit;

import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.MutableStateFlow;
import kotlinx.coroutines.flow.StateFlowKt;

/**
 * The class is its own lifecycle owner, which lets the constructor observe its own `LiveData` with
 * `this` as owner.
 */
public final class MyProfileViewModelImpl extends LifeCycleOwnerViewModel implements MyProfileViewModel {
    /**
     * Holds every request subscription made here, so that one `dispose` in `onCleared` stops them
     * all.
     */
    public final CompositeDisposable disposables;
    /**
     * Besides `saveProfile`, its `context` is read directly to build the Retrofit service and the
     * `ApiObserver` for fetches.
     */
    public final RetrofitApiProvider apiProvider;
    /**
     * Carries the form-changed flag posted by `updateFormState` and `setFormChanged`.
     */
    public final MutableLiveData<Event<Boolean>> lastNameLiveData;
    public final MutableLiveData<Event<Boolean>> eventsLiveData;
    /**
     * Carries the chosen profile image `Uri`; a null `Uri` means the image was removed.
     */
    public final MutableLiveData<Event<Uri>> errorLiveData;
    /**
     * Filled by `buildComponents` with `InputFieldItem` rows followed by one `UpdateDetailsItem`.
     */
    public final MutableLiveData<List<Object>> componentsLiveData;
    public final MutableLiveData<Event<Boolean>> successLiveData;
    /**
     * Set to `LOADING` when `fetchProfile` starts; also handed out by `getMessageLiveData`.
     */
    public final MutableLiveData<Event<LoadingState>> loadingLiveData;
    /**
     * Set to `LOADING` whenever a save starts, from either `saveProfileChanges` or `saveField`.
     */
    public final MutableLiveData<Event<LoadingState>> firstNameLiveData;
    /**
     * Reset to an event holding null at the start of every `fetchProfile`.
     */
    public final MutableLiveData<Event<String>> emailLiveData;
    public final MutableLiveData<Event<Boolean>> profileImageLiveData;
    public final MutableLiveData<Event<Boolean>> nameLiveData;
    public final MutableLiveData<User> integerLiveData;
    /**
     * Carries the gender string just picked in `onGenderSelected`.
     */
    public final MutableLiveData<Event<String>> loadingStateLiveData;
    /**
     * Carries the newly picked birth date as a `dd/MM/yyyy` string.
     */
    public final MutableLiveData<Event<String>> phoneLiveData;

    public final MutableLiveData<Event<LoadingState>> dobLiveData;
    /**
     * A page counter that starts at 1 and is moved by `incrementCounter` and `decrementCounter`.
     */
    public final MutableLiveData<Integer> userLiveData;
    public final MutableLiveData<List<Byte>> imageLiveData;
    /**
     * Carries the boolean passed to `setGenderDialogVisible`.
     */
    public final MutableLiveData<Boolean> genderLiveData;

    /**
     * Display label of the picked gender; null means `getGender` falls back to the stored label.
     */
    public String gender;
    /**
     * Edited name; null means `getName` and `buildComponents` fall back to `getFullName`.
     */
    public String name;
    /**
     * Display form of the picked birth date; null means `getDob` falls back to the stored value.
     */
    public String formattedDob;
    /**
     * Birth date in the same `dd/MM/yyyy` form, sent as `dob` and compared in `isDobUnchanged`.
     */
    public String dobForApi;
    /**
     * Gender value that is mapped and sent by the save methods and compared in
     * `isGenderUnchanged`.
     */
    public String genderInput;
    /**
     * Keys among `name`, `gender` and `dob` found to differ at the last `saveProfileChanges`; a
     * linked set keeps insertion order and drops duplicates.
     */
    public final LinkedHashSet<String> invalidFields = new LinkedHashSet<>();
    /**
     * Keys of profile values that were non-empty in storage at the last `buildComponents`, in row
     * order.
     */
    public final LinkedHashSet<String> filledFields = new LinkedHashSet<>();
    /**
     * Whole years from the picked birth date to now; stays 0 until a new date is picked.
     */
    public long ageYears;
    // Names of the brands picked on the onboarding brand page.
    public final MutableStateFlow<List<String>> selectedBrandNames = StateFlowKt.MutableStateFlow(new ArrayList<>());

    public MyProfileViewModelImpl(@NonNull Application application) {
        super(application);
        apiProvider = new RetrofitApiProvider(application);
        disposables = new CompositeDisposable();
        nameLiveData = new MutableLiveData<Event<Boolean>>();
        successLiveData = new MutableLiveData<Event<Boolean>>();
        loadingLiveData = new MutableLiveData<Event<LoadingState>>();
        profileImageLiveData = new MutableLiveData<Event<Boolean>>();
        eventsLiveData = new MutableLiveData<Event<Boolean>>();
        errorLiveData = new MutableLiveData<Event<Uri>>();
        componentsLiveData = new MutableLiveData<>();
        integerLiveData = new MutableLiveData<User>();
        imageLiveData = new MutableLiveData<List<Byte>>();
        loadingStateLiveData = new MutableLiveData<Event<String>>();
        phoneLiveData = new MutableLiveData<Event<String>>();
        lastNameLiveData = new MutableLiveData<Event<Boolean>>();
        emailLiveData = new MutableLiveData<Event<String>>();
        firstNameLiveData = new MutableLiveData<Event<LoadingState>>();
        dobLiveData = new MutableLiveData<Event<LoadingState>>();

        // Both observers use the same class built with a different int, one per source; they must
        // be attached after the `LiveData` fields exist.
        integerLiveData.observe(this, new ProfileImageObserver(this, 0));
        errorLiveData.observe(this, new ProfileImageObserver(this, 1));
        userLiveData = new MutableLiveData<>();
        // Seeded with 1 so the first page reads as 1 before any navigation.
        userLiveData.setValue(1);
        genderLiveData = new MutableLiveData<Boolean>();

    }

    public final void removeProfileImage() {
        // Removal is signalled by pushing a null `Uri` through the same stream that
        // `setProfileImage` feeds, then flagging `eventsLiveData`.
        errorLiveData.setValue(new Event<>((Uri) null));
        eventsLiveData.setValue(new Event<>(true));
    }

    public final void notifyName() {
        nameLiveData.setValue(new Event<>(true));
    }

    public final void notifyProfileImage() {
        profileImageLiveData.setValue(new Event<>(true));
    }

    public final void fetchProfile() {
        // The email event is cleared and `LOADING` posted before the request, so observers see the
        // fetch start in that order.
        emailLiveData.setValue(new Event<>((String) null));
        loadingLiveData.setValue(new Event<>(LoadingState.LOADING));
        final ProfileUpdateCallback callback = new ProfileUpdateCallback(this, 0);
        RetrofitApiProvider provider = apiProvider;
        // The URL is built from the environment scheme, "://", its host, then the fixed profile path.
        String url = AddressAdapterUtils.buildUrl(ApiConfig.environment, new StringBuilder(), "://",
                "/webscripts/api/pub/customer/getMyProfileData");
        Context context = provider.context;
        // The request runs on the io scheduler and its result is delivered on the main thread,
        // where the callback can set `LiveData` values.
        Disposable disposable = RetrofitClient.getService(context).getMyProfileData(url)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new ApiObserver<>(context, "getCustomer", callback));
        disposables.add(disposable);
    }

    /**
     * Saves every non-empty edited value in one request, whether or not it changed;
     * `invalidFields` only records which ones differ from storage.
     */
    public final void saveProfileChanges() {
        firstNameLiveData.setValue(new Event<>(LoadingState.LOADING));
        HashMap<String, String> parameters = new HashMap<>();
        // Cleared first so the set reflects only this save, not earlier ones.
        invalidFields.clear();
        // A null `name` always counts as differing here, because `getFullName` never returns null;
        // for example, right after `clearInputs`, `name` is still added.
        if (!isNameUnchanged()) {
            invalidFields.add("name");
        }
        if (!isGenderUnchanged()) {
            invalidFields.add("gender");
        }
        if (!isDobUnchanged()) {
            invalidFields.add("dob");
        }

        if (!TextUtils.isEmpty(name)) {
            parameters.put("name", name);
        }
        if (!TextUtils.isEmpty(genderInput)) {
            // Only known genders are sent: "Others" lowercases to "others" and is sent as "other",
            // while any other text leaves `gender` out of the request.
            switch (genderInput.toLowerCase()) {
                case "male":
                    parameters.put("gender", "male");
                    break;
                case "female":
                    parameters.put("gender", "female");
                    break;
                case "other":
                case "others":
                    parameters.put("gender", "other");
                    break;
            }
        }

        if (!TextUtils.isEmpty(dobForApi)) {
            parameters.put("dob", dobForApi);
        }
        final ProfileUpdateCallback callback = new ProfileUpdateCallback(this, 2);
        // `saveProfile` returns the subscription, which is tracked so `onCleared` can cancel it.
        Disposable disposable = apiProvider.saveProfile(callback, parameters);
        disposables.add(disposable);
    }

    @Override
    public final void onCleared() {
        // Disposed before the superclass clears, so no response still in flight reaches the
        // callbacks afterwards.
        disposables.dispose();
        super.onCleared();
    }

    /**
     * Resets every edit to null so each getter falls back to the stored profile; `filledFields` is
     * left as it was.
     */
    public final void clearInputs() {
        formattedDob = null;
        gender = null;
        name = null;
        genderInput = null;
        dobForApi = null;
        invalidFields.clear();
    }

    @Override
    public final MutableLiveData<Event<Boolean>> getNameLiveData() {
        return nameLiveData;
    }

    @Override
    public final MutableLiveData<Event<Boolean>> getLastNameLiveData() {
        return lastNameLiveData;
    }

    @Override
    public final MutableLiveData<Event<String>> getEmailLiveData() {
        return emailLiveData;
    }

    @Override
    public final MutableLiveData<Event<LoadingState>> getFirstNameLiveData() {
        return firstNameLiveData;
    }

    @Override
    public final MutableLiveData<Event<LoadingState>> getDobLiveData() {
        return dobLiveData;
    }

    @Override
    public final MutableLiveData<Event<Boolean>> getProfileImageLiveData() {
        return profileImageLiveData;
    }

    @Override
    public final MutableLiveData<Event<Boolean>> getEventsLiveData() {
        return eventsLiveData;
    }

    @Override
    public final MutableLiveData<Event<Uri>> getErrorLiveData() {
        return errorLiveData;
    }

    @Override
    public final MutableLiveData<Event<Boolean>> getSuccessLiveData() {
        return successLiveData;
    }

    public final MutableLiveData<Event<LoadingState>> getLoadingLiveData() {
        return loadingLiveData;
    }

    @Override
    public final MutableLiveData<List<Byte>> getImageLiveData() {
        return imageLiveData;
    }

    @Override
    public final MutableLiveData<Event<String>> getPhoneLiveData() {
        return phoneLiveData;
    }

    @Override
    public final MutableLiveData<Event<String>> getLoadingStateLiveData() {
        return loadingStateLiveData;
    }

    @Override
    public final MutableLiveData<Boolean> getGenderLiveData() {
        return genderLiveData;
    }

    public final LinkedHashSet<String> getInvalidFields() {
        return invalidFields;
    }

    @Override
    public final LiveData getComponents() {
        return componentsLiveData;
    }

    public final void notifySuccess() {
        successLiveData.setValue(new Event<>(true));
    }

    public final void incrementCounter() {
        MutableLiveData<Integer> observableFlag = userLiveData;
        // A missing value is treated as the start and becomes 1 rather than failing on unboxing.
        if (observableFlag.getValue() == null) {
            observableFlag.setValue(1);
        } else {
            observableFlag.setValue(observableFlag.getValue() + 1);
        }
    }

    public final void decrementCounter() {
        MutableLiveData<Integer> observableFlag = userLiveData;
        // Null also resets to 1 here; there is no lower bound, so from 1 the counter goes to 0.
        if (observableFlag.getValue() == null) {
            observableFlag.setValue(1);
        } else {
            observableFlag.setValue(observableFlag.getValue() - 1);
        }
    }

    @Override
    public final MutableLiveData<Integer> getUserLiveData() {
        return userLiveData;
    }

    /**
     * Saves one field by key; any key other than `name`, `gender` or `dob` returns before
     * `LOADING` is posted, so no request is made.
     */
    public final void saveField(@NonNull final String question) {
        final HashMap<String, String> parameters = new HashMap<>();
        switch (question) {
            case "name": {
                // `name` may be null here, and `HashMap` accepts a null value.
                parameters.put("name", name);
                break;
            }
            case "gender": {
                // A null edit falls back to the stored label, mapped as in saveProfileChanges.
                String value = genderInput != null ? genderInput : getGenderLabel();
                String lower = value == null ? "" : value.toLowerCase();
                if (lower.equals("others")) {
                    lower = "other";
                }
                // If the gender maps to none of the three values, the request still goes out with
                // empty parameters.
                if (lower.equals("male") || lower.equals("female") || lower.equals("other")) {
                    parameters.put("gender", lower);
                }
                break;
            }
            case "dob": {
                parameters.put("dob", dobForApi);
                break;
            }
            default:
                return;
        }
        // `LOADING` is posted only after the key has been accepted.
        firstNameLiveData.setValue(new Event<>(LoadingState.LOADING));
        final ProfileUpdateCallback callback = new ProfileUpdateCallback(this, 3);
        Disposable disposable = apiProvider.saveProfile(callback, parameters);
        disposables.add(disposable);
    }

    public final void setProfileImage(Uri photoPath) {
        // Goes through `errorLiveData`, which the constructor's second observer watches.
        errorLiveData.setValue(new Event<>(photoPath));
    }

    public final void setGenderDialogVisible(final boolean isGenderDialog) {
        genderLiveData.setValue(isGenderDialog);
    }

    /**
     * Each of these three getters prefers the pending edit and falls back to the stored value when
     * no edit is pending.
     */
    public final String getName() {
        if (name != null) {
            return name;
        }
        return getFullName();
    }

    public final String getDob() {
        if (formattedDob != null) {
            return formattedDob;
        }
        return getUserDob();
    }

    public final String getGender() {
        if (gender != null) {
            return gender;
        }
        return getGenderLabel();
    }

    public final boolean isNameUnchanged() {
        // Comparison ignores case, so a name that differs only in letter case counts as unchanged;
        // a null `name` never matches.
        return Objects.equals(name == null ? null : name.toLowerCase(), getFullName().toLowerCase());
    }

    public final boolean isDobUnchanged() {
        // When both are null, the dates count as unchanged; they are compared as strings, so the
        // same date in another format counts as changed.
        return Objects.equals(dobForApi == null ? null : dobForApi.toLowerCase(), getUserDob() != null ? getUserDob().toLowerCase() : null);
    }

    public final boolean isGenderUnchanged() {
        // The input is compared with the stored label, so an input of "other" against the stored
        // label "Others" gives "other" versus "others" and counts as changed.
        return Objects.equals(genderInput == null ? null : genderInput.toLowerCase(), getGenderLabel() != null ? getGenderLabel().toLowerCase() : null);
    }

    public final boolean isFormComplete() {
        // True only when all three fields match storage, that is, when nothing has been edited.
        return isNameUnchanged() && isDobUnchanged() && isGenderUnchanged();
    }

    /**
     * With `ageYears` 1 this gives " (1 yr)", with 30 it gives " (30 yrs)", and with 0 or less it
     * gives an empty string.
     */
    public final String getAgeLabel() {
        String ageLabel = ageYears == 1 ? " yr" : " yrs";
        return ageYears > 0 ? " (" + ageYears + ageLabel + ")" : "";
    }

    public final void onNameChanged(String name) {
        // Stored as given, including an empty string, and then the form state is re-emitted.
        this.name = name;
        updateFormState();
    }

    public final void setFormChanged(boolean changed) {
        lastNameLiveData.setValue(new Event<>(changed));
    }

    // Emits whether any edited field differs from the stored profile values.
    public final void updateFormState() {
        // Unlike `isNameUnchanged`, an empty or null name never counts as a change here, so
        // clearing the name field alone emits false.
        lastNameLiveData.setValue(new Event<>((!TextUtils.isEmpty(this.name) && !Objects.equals(this.name == null ? null : this.name.toLowerCase(), getFullName().toLowerCase()))
                || !Objects.equals(genderInput == null ? null : genderInput.toLowerCase(), getGenderLabel() == null ? null : getGenderLabel().toLowerCase())
                || !Objects.equals(dobForApi == null ? null : dobForApi.toLowerCase(), getUserDob() != null ? getUserDob().toLowerCase() : null)
        ));
    }

    /**
     * `month` is zero-based, as `Calendar.set` expects.
     */
    public final void onDateOfBirthSelected(int year, int month, int dayOfMonth) {
        Calendar today = Calendar.getInstance();
        // Takes the current time first; after `set`, the same calendar holds the picked date, so
        // the subtraction gives the time from that date to now.
        long difference = today.getTime().getTime();


        // `set(year, month, day)` keeps the current time of day, so the difference is close to a
        // whole number of days.
        today.set(year, month, dayOfMonth);
        difference -= today.getTime().getTime();

        // The same `dd/MM/yyyy` pattern that `getDobDate` parses.
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("dd/MM/yyyy");

        String date = simpleDateFormat.format(today.getTime());

        // Picking the date already shown, or the stored date when nothing is shown, does nothing:
        // no age update, no event, and no form state.
        if (!Objects.equals(formattedDob == null ? getUserDob() : formattedDob, date)) {
            // Whole days divided by 365 with integer division; for example, 10,958 days gives 30.
            ageYears = TimeUnit.MILLISECONDS.toDays(difference) / 365;
            formattedDob = date;
            dobForApi = date;
            updateFormState();
            phoneLiveData.setValue(new Event<>(date));
        }
    }

    public final void onGenderSelected(String gender) {
        // A gender equal to the current edit, or to the stored label when there is no edit, is
        // ignored.
        if (!Objects.equals(getGender(), gender)) {
            this.gender = gender;
            loadingStateLiveData.setValue(new Event<>(gender));
            this.genderInput = gender;
            updateFormState();
        }
    }

    /**
     * Maps the stored value, ignoring case, to a display label: "other" becomes "Others", and null
     * or any other value gives null.
     */
    public final String getGenderLabel() {
        User user = User.getInstance(getApplication());
        String userGender = user.getGender();

        if (userGender != null) {
            switch (userGender.toLowerCase()) {
                case "male":
                    return "Male";
                case "female":
                    return "Female";
                case "other":
                    return "Others";
            }
        }

        return null;
    }

    /**
     * The last name is added only after a non-empty first name, so an empty first name yields ""
     * even when a last name exists; the result is never null.
     */
    public final String getFullName() {
        User user = User.getInstance(getApplication());
        List<String> words = new ArrayList<>();

        if (!TextUtils.isEmpty(user.getFirstName())) {
            words.add(user.getFirstName());
            if (!TextUtils.isEmpty(user.getLastName())) {
                words.add(user.getLastName());
            }
        }
        return TextUtils.join(" ", words);
    }

    public final String getUserDob() {
        User user = User.getInstance(getApplication());

        return user.getDob();
    }

    /**
     * Prefers the edited date and uses the stored one only when the edit is null or empty.
     */
    public final Date getDobDate() {
        String formattedDob = dobForApi;

        if (TextUtils.isEmpty(formattedDob)) {
            formattedDob = User.getInstance(getApplication()).getDob();
        }

        if (formattedDob != null) {
            try {
                // `SimpleDateFormat` is lenient by default, so an out-of-range day rolls over into
                // the next month instead of failing.
                return new SimpleDateFormat("dd/MM/yyyy").parse(formattedDob);
            } catch (ParseException e) {
                // A date that cannot be parsed is logged, and the method returns null.
                e.printStackTrace();
            }
        }
        return null;
    }

    /**
     * Rows come in a fixed order (mobile, email, name, gender, date of birth, then the update
     * row); mobile and email appear only under the conditions below.
     */
    public final void buildComponents() {
        List<Object> components = new ArrayList<>();

        User user = User.getInstance(getApplication());
        String gender = getGenderLabel();
        String dob = user.getDob();

        if (user.getPendingVerificationIdentifier() == 1 || !TextUtils.isEmpty(user.getMobileNumber())) {
            User.getInstance(getApplication()).getMobileNumber();
            // The mobile row carries the fixed "+91" text as its value, and the email row carries
            // null.
            components.add(new InputFieldItem("Mobile number", "+91", 1));
        }
        if (user.getPendingVerificationIdentifier() == 2 || user.allowLinkAccount() || !TextUtils.isEmpty(user.getEmail())) {
            User.getInstance(getApplication()).getEmail();
            components.add(new InputFieldItem("Email address", null, 2));
        }
        // The name row shows a pending edit if there is one; the gender and date rows always show
        // stored values.
        String firstName = name != null ? name : getFullName();
        components.add(new InputFieldItem("Name", firstName, 3, 0));

        String genderLabel;
        // With no stored gender, the row title becomes a prompt instead of the "Gender" label.
        if (TextUtils.isEmpty(gender)) {
            genderLabel = "Select your gender";
        } else {
            genderLabel = "Gender";
        }
        components.add(new InputFieldItem(genderLabel, gender, 4, R.drawable.ic_profile_dropdown));
        components.add(new InputFieldItem("Date of birth", dob, 5, R.drawable.ic_calendar));
        components.add(new UpdateDetailsItem());

        // Rebuilt from stored values only, never from edits, so it lists what the profile held
        // before editing.
        filledFields.clear();

        if (!TextUtils.isEmpty(user.getMobileNumber())) {
            filledFields.add("mobile");
        }
        if (!TextUtils.isEmpty(user.getEmail())) {
            filledFields.add("email");
        }
        if (!TextUtils.isEmpty(getFullName())) {
            filledFields.add("name");
        }
        if (!TextUtils.isEmpty(gender)) {
            filledFields.add("gender");
        }
        if (!TextUtils.isEmpty(dob)) {
            filledFields.add("dob");
        }

        componentsLiveData.setValue(components);
    }

    /**
     * Seeds the edit fields with the stored values, so every validator reports unchanged and
     * `updateFormState` emits false; the display fields `gender` and `formattedDob` stay
     * untouched.
     */
    public final void loadSavedValues() {
        name = getFullName();
        genderInput = getGenderLabel();
        dobForApi = getUserDob();
        updateFormState();
    }

    public final LinkedHashSet<String> getFilledFields() {
        return filledFields;
    }

    public final void loadProfileImage() {
        User user = User.getInstance(getApplication());
        String imageId = user.getImageUrl();
        // Without a stored image id, no request is made.
        if (!TextUtils.isEmpty(imageId)) {
            final ProfileUpdateCallback callback = new ProfileUpdateCallback(this, 1);
            Context context = apiProvider.context;
            // There is no `observeOn` here, unlike `fetchProfile`, so the callback is not switched
            // to the main thread.
            Disposable disposable = RetrofitClient.getService(context).getProfileImage(imageId)
                    .subscribeOn(Schedulers.io())
                    .subscribeWith(new ApiObserver<>(context, "getCustomer", callback));
            disposables.add(disposable);
        }
    }

    // The interface's names, as its callers (profile screen, onboarding, media sheet) use them.

    @Override
    public final MutableLiveData getMessageLiveData() {
        // The profile fetch state (Event<LoadingState>).
        return loadingLiveData;
    }

    @Override
    public final void reloadProfile() {
        // Only rebuilds rows from current values; no network call is made.
        buildComponents();
    }

    @Override
    public final void cancelEdit() {
        // The onboarding moves on a page after each navigation.
        incrementCounter();
    }

    @Override
    public final void setDob(int year, int month, int dateOfMonth) {
        onDateOfBirthSelected(year, month, dateOfMonth);
    }

    @Override
    public final void refreshImage() {
        // "Update details" on the profile screen saves every changed field.
        saveProfileChanges();
    }

    @Override
    public final void saveProfile() {
        // Only refetches through `fetchProfile`; no save request is sent from here.
        fetchProfile();
    }

    @Override
    public final void setSmsSubscribed(boolean smsSubscribed) {
        setGenderDialogVisible(smsSubscribed);
    }

    @Override
    public final void setEmailSubscribed(boolean emailSubscribed) {
        // Enables the onboarding's continue button.
        setFormChanged(emailSubscribed);
    }

    @Override
    public final void showLoading() {
        notifyProfileImage();
    }

    @Override
    public final void resetForm() {
        notifyName();
    }

    @Override
    public final LinkedHashSet getYearOptions() {
        // The fields the last save changed.
        return invalidFields;
    }

    @Override
    public final LinkedHashSet getGenderOptions() {
        // The fields the stored profile held before the edit.
        return filledFields;
    }

    @Override
    public final void onProfileUpdated() {
        loadSavedValues();
    }

    @Override
    public final Date getBirthDate() {
        return getDobDate();
    }

    @Override
    public final void setProfileImageUri(Uri uri) {
        setProfileImage(uri);
    }

    @Override
    public final void clearProfileImage() {
        removeProfileImage();
    }

    @Override
    public final String getFirstName() {
        // Returns the date-of-birth display string via `getDob`.
        return getDob();
    }

    @Override
    public final void setFirstName(String firstName) {
        onNameChanged(firstName);
    }

    @Override
    public final String getLastName() {
        // Returns the gender display label via `getGender`.
        return getGender();
    }

    @Override
    public final String getPhone() {
        // Returns the age suffix built by `getAgeLabel`.
        return getAgeLabel();
    }

    @Override
    public final void dismissDialog() {
        // Discards all pending edits through `clearInputs`.
        clearInputs();
    }

    @Override
    public final String getEmail2() {
        // Returns the edited or stored name via `getName`.
        return getName();
    }

    @Override
    public final LiveData currentPage() {
        // Exposes the page counter started at 1 in the constructor.
        return userLiveData;
    }

    @Override
    public final void onPreviousPage() {
        // Can take the counter down to 0 or below, since `decrementCounter` has no lower bound.
        decrementCounter();
    }

    @Override
    public final boolean validateGender() {
        // True means the gender matches storage, not that it passed any format check.
        return isGenderUnchanged();
    }

    @Override
    public final boolean validateName() {
        return isNameUnchanged();
    }

    @Override
    public final boolean validateDob() {
        return isDobUnchanged();
    }

    @Override
    public final void showFieldError(String id) {
        // A changed field is saved; the save's LOADING_COMPLETE moves the onboarding on.
        saveField(id);
    }

    @Override
    public final void updateName(String name) {
        onNameChanged(name);
    }

    @Override
    public final boolean isProfileValid() {
        // True only when nothing differs from storage; `isInputValid` returns the same.
        return isFormComplete();
    }

    @Override
    public final boolean isInputValid() {
        return isFormComplete();
    }

    @Override
    public final void showInputError() {
        // Runs the full multi-field save.
        saveProfileChanges();
    }

    @Override
    public final void onInputChanged(String value) {
        onNameChanged(value);
    }

    @Override
    public final Flow<List<String>> getSelectedBrandNamesFlow() {
        // Hands out the state flow typed as `Flow`, so callers see it through the read-only type.
        return selectedBrandNames;
    }

    @Override
    public final String getSelectedGender() {
        return getGender();
    }

    @Override
    public final void setSelectedGender(String gender) {
        // Ignored when the gender equals the current one; otherwise it updates both gender fields
        // and re-emits the form state.
        onGenderSelected(gender);
    }

}
