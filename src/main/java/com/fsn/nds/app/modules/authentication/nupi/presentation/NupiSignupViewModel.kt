/*
 * Holds the signup and import screen state: the offered profile, an edited copy, the last import
 * response, and the LiveData and StateFlow outputs that screens observe. init builds two use cases
 * over separate repository instances and binds both to this lifecycle owner. saveProfileDetails
 * turns the check flags of profileDetails into a request map and runs it through
 * SaveUserImportDataFlow on IO. It then hands each result to CouponStateCollector branch 1, and
 * successes also go to message. getSyncStatus, getSuccessTexts and getProfileItems derive display
 * values from profileDetails and savedImportData, which callers set from outside.
 */
package com.fsn.nds.app.modules.authentication.nupi.presentation

import android.app.Application
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.fsn.nds.R
import com.fsn.nds.app.modules.authentication.nupi.data.remote.responses.ProfileDetailData
import com.fsn.nds.app.modules.authentication.nupi.data.remote.responses.SaveUserImportDataResponse
import com.fsn.nds.app.modules.authentication.nupi.data.repository.NupiRepositoryImpl
import com.fsn.nds.app.modules.authentication.nupi.domain.usecase.GetProfileDetailsUseCase
import com.fsn.nds.app.modules.authentication.nupi.domain.usecase.SaveUserImportDataFlow
import com.fsn.nds.app.modules.authentication.nupi.domain.usecase.SaveUserImportDataUseCase
import com.fsn.nds.app.modules.authentication.nupi.presentation.varianta.BannerMessage
import com.fsn.nds.app.modules.authentication.nupi.presentation.variantb.UserInfo
import com.fsn.nds.app.modules.cart.v3.coupon.model.Result
import com.fsn.nds.app.objects.RemoteConfig.AppConfig
import com.fsn.nds.app.objects.ViewModels.LifeCycleOwnerViewModel
import com.fsn.nds.extensions.capitalize
import com.fsn.nds.infrastructure.utils.coroutines.DefaultDispatcherProvider
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.launch

class NupiSignupViewModel(
    application: Application,
) : LifeCycleOwnerViewModel(application) {
    /**
     * Used as the value type of signupFlowState and editFlowState.
     */
    enum class NupiScreenState {
        SignupSuccess,
        ProfileFoundVariantA,
        ProfileFoundVariantB,
        EditUserDetails,
    }

    /**
     * Its type allows null and it starts at SignupSuccess; this class never writes it.
     */
    val signupFlowState = MutableStateFlow<NupiScreenState?>(NupiScreenState.SignupSuccess)

    /**
     * Its type allows null and it starts at EditUserDetails; this class never writes it.
     */
    val editFlowState = MutableStateFlow<NupiScreenState?>(NupiScreenState.EditUserDetails)

    private val launcher: DefaultDispatcherProvider = DefaultDispatcherProvider()

    /**
     * As a public Java field it can be posted to from other classes; result is a read-only
     * LiveData view of this same object.
     */
    @JvmField val mutableResult = MutableLiveData<Any>()
    val result: LiveData<Any>
        get() = mutableResult

    /**
     * Starts as a Success that wraps a default-constructed response, so observers see a success
     * before any import runs; this class never updates it.
     */
    @JvmField val importState =
        MutableStateFlow<Result<SaveUserImportDataResponse>>(
            Result.Success(SaveUserImportDataResponse()),
        )
    /**
     * Set on the main thread to each successful save response in saveProfileDetails.
     */
    private val mutableMessage = MutableLiveData<Any>()
    val message: LiveData<Any>
        get() = mutableMessage

    /**
     * When true, getSuccessTexts reads savedImportData instead of the fixed string resources.
     */
    var importMode: Boolean = false

    /**
     * Response of the last user data import.
     */
    @JvmField var savedImportData: SaveUserImportDataResponse? = null

    /**
     * Profile details that are offered for the import
     */
    @JvmField var profileDetails: ProfileDetailData? = null

    /**
     * Import result banner; the onboarding sheet observes it.
     */
    val errorMessage = MutableLiveData<BannerMessage>()

    fun getProfileDetails(): ProfileDetailData? = profileDetails

    val getProfileDetailsUseCase: GetProfileDetailsUseCase

    private val saveUserImportDataUseCase: SaveUserImportDataUseCase

    companion object {
        /**
         * Returns "a" when AppConfig, its nupiConfig or the variant is null. getVariantName maps
         * only "a" to "variantA"; any other value, for example "c", gives "variantB".
         */
        fun getNupiVariant(): String {
            val nupiConfig = AppConfig.get()?.nupiConfig
            return nupiConfig?.variant ?: "a"
        }

        /**
         * A null flag counts as not imported, so all three must be exactly true.
         */
        fun isImportComplete(data: SaveUserImportDataResponse): Boolean =
            data.isAddressImported == true &&
                data.isEmailImported == true &&
                data.isBasicDetailImported == true

        /**
         * Returns the variant name for the configured NUPI variant
         */
        fun getVariantName(): String = if (getNupiVariant() == "a") "variantA" else "variantB"
    }

    /**
     * Each use case gets its own repository instance. Both are bound to this ViewModel before any
     * method here can call them.
     */
    init {
        getProfileDetailsUseCase = GetProfileDetailsUseCase(NupiRepositoryImpl(application))
        saveUserImportDataUseCase = SaveUserImportDataUseCase(NupiRepositoryImpl(application))
        getProfileDetailsUseCase.repository.bindLifecycle(this)
        saveUserImportDataUseCase.repository.bindLifecycle(this)
    }

    /**
     * Returns the sync status of the last import compared with the profile attributes
     */
    fun getSyncStatus(): String {
        val totalAttributes = profileDetails?.getTotalAttributes()
        val checkedFields = profileDetails?.getCheckedFields()
        val importData = savedImportData
        // Stays null when either savedImportData or profileDetails is null.
        val syncedFields = importData?.let { profileDetails?.let { it1 -> it.getSyncedAttributes(it1) } }

        // Branch order matters. With total 5 and checked 3: synced 5 gives "successful", 3 gives
        // "partial_synced", 2 gives "partial_successful", and 4 falls through to "failed".
        return when {
            syncedFields == totalAttributes -> "successful"
            totalAttributes != null && checkedFields != null && syncedFields == checkedFields ->
                "partial_synced"
            syncedFields != null && syncedFields < checkedFields!! ->
                "partial_successful"

            else -> "failed"
        }
    }

    /**
     * Sets the profile details. To fetch and store information as required for save
     */
    fun setProfileDetails(profileDetails: ProfileDetailData?) {
        // Stores the reference, not a copy. handleGenderSelected and saveProfileDetails later
        // mutate this same object.
        this.profileDetails = profileDetails
    }

    /** The gender picked in the gender sheet replaces the offered profile's gender. */
    fun handleGenderSelected(gender: String) {
        // Does nothing while no profile is set.
        profileDetails?.gender = gender
    }

    /** The details as last edited on the edit screen (see editProfileData). */
    var editProfileDetails: ProfileDetailData? = null

    /** Stores the edited copy of the profile details that the edit screen reports. */
    fun editProfileData(value: ProfileDetailData?) {
        // Kept apart from profileDetails; saveProfileDetails reads only profileDetails.
        editProfileDetails = value
    }

    /**
     * In importMode, a missing title or description becomes an empty string. Otherwise both texts
     * come from fixed string resources.
     */
    fun getSuccessTexts(): Pair<String, String> {
        if (importMode) {
            return Pair(savedImportData?.title ?: "", savedImportData?.description ?: "")
        }
        val app = getApplication<Application>()
        return Pair(app.getString(R.string.signup_successful), app.getString(R.string.nupi_signup_subtitle))
    }

    /**
     * Returns the list of user profile items for display
     */
    fun getProfileItems(): ArrayList<UserInfo> {
        // Items follow a fixed order: Name, Gender, Date of Birth, Email Address, Address. Null
        // fields are skipped, and the list is empty when no profile is set.
        val profileItems = ArrayList<UserInfo>()
        profileDetails?.let { profile ->
            profile.fullName?.let { profileItems.add(UserInfo("Name", it)) }
            profile.gender?.let { profileItems.add(UserInfo("Gender", it.capitalize())) }
            profile.dob?.let { profileItems.add(UserInfo("Date of Birth", it)) }
            profile.email?.let { profileItems.add(UserInfo("Email Address", it)) }
            profile.defaultAddress?.let { profileItems.add(UserInfo("Address", it.getFormattedAddress())) }
        }
        return profileItems
    }

    /**
     * Save the profile details with the selected flags
     */
    fun saveProfileDetails(selectAll: Boolean) {
        // Returns without launching anything when no profile is set.
        val profile = profileDetails ?: return
        if (selectAll) {
            // Runs before the map is built, so the flags read below already reflect selectAll.
            profile.setCheckedFlags()
        }
        // Launched on Main so the LiveData assignment below runs on the main thread. flowOn moves
        // upstream repository work to IO, and viewModelScope cancels the collection when the
        // ViewModel is cleared.
        viewModelScope.launch(Dispatchers.Main) {
            SaveUserImportDataFlow(
                (saveUserImportDataUseCase.repository.saveImportedData(
                    HashMap<String, Any>().apply {
                        // Copies the profile name into the stored address object whether or not
                        // the address is checked, so any address sent carries that name.
                        profile.defaultAddress?.fullName = profile.fullName
                        // Only checked fields with non-null values enter the map, and gender is
                        // sent lowercased.
                        if (profile.isNameChecked.value) profile.fullName?.let { put("name", it) }
                        if (profile.isDobChecked.value) profile.dob?.let { put("dob", it) }
                        if (profile.isGenderChecked.value) profile.gender?.lowercase()?.let { put("gender", it) }
                        if (profile.isAddressChecked.value) {
                            profile.defaultAddress?.let {
                                put("address", it)
                            }
                        }
                        // has_email_consent is always present but the email itself is never sent.
                        // It is true only when email is checked and non-empty; a checked but empty
                        // email gives false.
                        if (profile.isEmailChecked.value) {
                            if (!profile.email.isNullOrEmpty()) {
                                put("has_email_consent", true)
                            } else {
                                put("has_email_consent", false)
                            }
                        } else {
                            put("has_email_consent", false)
                        }
                    },
                ) as Flow<Result<SaveUserImportDataResponse>>),
            ).flowOn(Dispatchers.IO)
                .collect { state ->
                    if (state is Result.Success) {
                        // A status of "failure" arrives here already turned into ExceptionFailure,
                        // so it never reaches message.
                        mutableMessage.value = state.result
                    }
                    // Every result, success or failure, goes to CouponStateCollector branch 1,
                    // after message has been updated for successes.
                    CouponStateCollector(this@NupiSignupViewModel, 1).emit(state)
                }
        }
    }
}
