/*
 * Runs the account registration form that follows an earlier login step. Each text field stores
 * its value in RegisterUserViewModel as the user types. Errors are cleared while typing and set
 * again when a field loses focus. Pressing finish re-checks the whole form in validateForm, then
 * creates a Firebase account using the email held in the activity-shared LoginViewModel and the
 * typed password. On success it writes a Profile, logs a sign_up event, requests a verification
 * email and navigates on. While the request is pending, LoginViewModel's creating-account calls
 * bracket it, and the back button consults statusCreatingAnAccount.
 */
package com.veldalio.radio.app.startup_flow.login.register

import android.content.res.ColorStateList
import android.graphics.Color
import android.os.Bundle
import android.text.Editable
import android.text.InputType
import android.text.TextUtils
import android.text.TextWatcher
import android.text.method.LinkMovementMethod
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.Toast
import androidx.core.text.HtmlCompat
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.NavHostFragment
import com.google.firebase.analytics.ktx.analytics
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.auth.ktx.auth
import com.google.firebase.ktx.Firebase
import com.veldalio.radio.app.MainActivity
import com.veldalio.radio.app.R
import com.veldalio.radio.app.databinding.FragmentRegisterUserBinding
import com.veldalio.radio.app.main.player.big_player.radio.BigRadioPlayerFragment
import com.veldalio.radio.app.main.profile.edit.text_watchers.BirthDateInputMask
import com.veldalio.radio.app.startup_flow.login.LoginViewModel
import com.veldalio.radio.app.startup_flow.login.alert_dialog.AlertDialogUtilForLogin
import com.veldalio.radio.app.utils.DateValidatorWithDateFormat
import com.veldalio.radio.firebase.model.Profile
import com.veldalio.radio.settings.utils.observeOnce
import org.koin.androidx.viewmodel.ext.android.sharedViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel
import timber.log.Timber

/**
 * Holds no form state of its own: field values live in the view models and field errors live on
 * the TextInputLayouts.
 */
class RegisterUserFragment : Fragment() {

    /**
     * Fragment-scoped Koin view model. The text watchers write each field into it, and
     * createAccount reads those values back to build the Profile.
     */
    private val viewModel: RegisterUserViewModel by viewModel()
    /**
     * Activity-scoped through sharedViewModel, so it carries the email entered in the earlier step
     * and the creating-account status across fragments.
     */
    private val loginViewModel: LoginViewModel by sharedViewModel()

    /**
     * Default FirebaseAuth instance. It creates the account, and its currentUser is passed to
     * updateProfile after a successful creation.
     */
    private val auth: FirebaseAuth = Firebase.auth
    /**
     * Assigned at the start of onCreateView, and every listener and observer reads views through
     * it. Nothing may touch it before inflation.
     */
    private lateinit var binding: FragmentRegisterUserBinding
    /**
     * The cast in onCreateView requires the host activity to be MainActivity. It is used as the
     * Toast context when account creation fails.
     */
    private lateinit var mainActivity: MainActivity


    /**
     * Wires every observer, watcher and focus listener for one inflated view, and returns the
     * binding root.
     */
    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_register_user, container, false)
        mainActivity = activity as MainActivity
        // LinkMovementMethod makes the anchor that the sites observer later puts into this text
        // respond to taps.
        binding.privacyTextLink.movementMethod = LinkMovementMethod.getInstance()


        // The NavHostFragment is found by container id in the parent fragment's manager. Casting
        // to a non-null type throws if nothing is there, so the container must exist when this
        // view is created.
        val navController = parentFragment?.parentFragmentManager?.findFragmentById(R.id.login_register_fragment_container) as NavHostFragment
        binding.appbarTitle.text = getString(R.string.register)


        // associateBy builds a map keyed by channelId; for duplicate ids the last element wins.
        // Only the entry keyed 3 is read, and its mainColor tints the finish button.
        viewModel.appRepository.radioChannels().observe(viewLifecycleOwner, {

            var radioChannelData = it.associateBy { it.channelId }
            binding.finishBtn.setBackgroundColor(Color.parseColor(radioChannelData[3]?.mainColor)) // set button color
            // The background uses the same channel id 3 as the button colour, through
            // BigRadioPlayerFragment's lookup.
            binding.background.setImageResource(BigRadioPlayerFragment.getBackground(3))

        })

        // Site entries are keyed by channelId the same way. The URL of entry 3 becomes both the
        // href of the privacy link and the argument to the privacy dialog.
        viewModel.appRepository.sites().observe(viewLifecycleOwner,
            {
                val sites = it.associateBy { it.channelId }

                // set privacy
                binding.privacyTextLink.text = HtmlCompat.fromHtml(
                    "<a href='${sites[3]?.url}'>personvernerkæring</a>",
                    HtmlCompat.FROM_HTML_MODE_COMPACT)
                // The click handler opens the in-app privacy dialog with the same URL and the view
                // model's OneTrust repository.
                binding.privacyTextLink.setOnClickListener {
                    AlertDialogUtilForLogin.privacyDialog(requireContext(), sites[3]?.url!!, viewModel.oneTrustRepository)
                }


            })


        //error on dob
        val birthDateInputMask = BirthDateInputMask(binding.dateOfBirthLayout)
        // The mask listens on the date layout. The field only accepts numeric input, while every
        // validator in this class expects the text in dd.MM.yyyy form.
        birthDateInputMask.listen()
        binding.dateOfBirthEdittext.inputType = InputType.TYPE_CLASS_NUMBER

        //gender drop-down
        val genders = listOf("Mann", "Kvinne", "Ikke-binær")
        // These three strings are the choices for the gender dropdown. Whatever text ends up in
        // genderLayout's edit field is what setGender stores.
        val arrayAdapter = ArrayAdapter(requireContext(), R.layout.dropdown_list_item, genders)
        binding.genderDropdown.setAdapter(arrayAdapter)

        // Each field's outline and hint are coloured from the channel's mainColor in the value
        // delivered to observeOnce.
        viewModel.appRepository.channel().observeOnce(viewLifecycleOwner, {
            binding.firstnameLayout.setBoxStrokeColor(Color.parseColor(it.mainColor))
            binding.lastnameLayout.setBoxStrokeColor(Color.parseColor(it.mainColor))
            binding.repeatPasswordLayout.setBoxStrokeColor(Color.parseColor(it.mainColor))
            binding.passwordLayout.setBoxStrokeColor(Color.parseColor(it.mainColor))
            binding.genderLayout.setBoxStrokeColor(Color.parseColor(it.mainColor))
            binding.phoneNumberLayout.setBoxStrokeColor(Color.parseColor(it.mainColor))
            binding.postCodeLayout.setBoxStrokeColor(Color.parseColor(it.mainColor))
            binding.dateOfBirthLayout.setBoxStrokeColor(Color.parseColor(it.mainColor))

            // The two colours pair index-wise with the two states below. Both entries are the same
            // colour, so a hint looks the same whether its field is enabled or disabled.
            val colors = intArrayOf(Color.parseColor(it.mainColor), Color.parseColor(it.mainColor)
            )
            val states = arrayOf(intArrayOf(android.R.attr.state_enabled),            //enabled
                intArrayOf(-android.R.attr.state_enabled),          //disabled
            )
            // One ColorStateList instance is shared by all eight layouts.
            val myList = ColorStateList(states, colors)
            binding.firstnameLayout.setHintTextColor(myList)
            binding.lastnameLayout.setHintTextColor(myList)
            binding.repeatPasswordLayout.setHintTextColor(myList)
            binding.passwordLayout.setHintTextColor(myList)
            binding.genderLayout.setHintTextColor(myList)
            binding.phoneNumberLayout.setHintTextColor(myList)
            binding.postCodeLayout.setHintTextColor(myList)
            binding.dateOfBirthLayout.setHintTextColor(myList)
        })


        // Every change is pushed to setFirstName. The error is only ever removed here, once text
        // is non-empty, so typing never raises a new error.
        binding.firstnameLayout.editText?.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable) {
                viewModel.setFirstName(s.toString())

                if (!TextUtils.isEmpty(s.toString())) {
                    if (binding.firstnameLayout.error != null) {
                        binding.firstnameLayout.error = null
                    }
                }
            }

            override fun beforeTextChanged(s: CharSequence?,
                                           start: Int,
                                           count: Int,
                                           after: Int) {
            }

            override fun onTextChanged(s: CharSequence?,
                                       start: Int,
                                       before: Int,
                                       count: Int) {
            }
        })
        // Raises the required message only on focus loss with empty text. Gaining focus changes
        // nothing.
        binding.firstnameLayout.editText?.setOnFocusChangeListener { v, hasFocus ->
            val enteredText: String = binding.firstnameLayout.editText?.text.toString()
            if (!hasFocus) {
                if (TextUtils.isEmpty(enteredText)) {
                    binding.firstnameLayout.error = "Påkrevd"
                }
            }
        }

        // Same scheme as the first name: store on every change, clear the error once text is
        // present.
        binding.lastnameLayout.editText?.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable) {
                viewModel.setLastName(s.toString())

                if (!TextUtils.isEmpty(s.toString())) {
                    if (binding.lastnameLayout.error != null) {
                        binding.lastnameLayout.error = null
                    }
                }
            }

            override fun beforeTextChanged(s: CharSequence?,
                                           start: Int,
                                           count: Int,
                                           after: Int) {
            }

            override fun onTextChanged(s: CharSequence?,
                                       start: Int,
                                       before: Int,
                                       count: Int) {
            }
        })
        // On focus loss with an empty last name, the required message is shown.
        binding.lastnameLayout.editText?.setOnFocusChangeListener { v, hasFocus ->
            val enteredText: String = binding.lastnameLayout.editText?.text.toString()
            if (!hasFocus) {
                if (TextUtils.isEmpty(enteredText)) {
                    binding.lastnameLayout.error = "Påkrevd"
                }
            }
        }

        // Each change both stores the postcode and calls updateLocation. The resulting location
        // LiveData is observed in onViewCreated and written into locationLayout.
        binding.postCodeLayout.editText?.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable) {
                viewModel.setPostalCode(s.toString())
                viewModel.updateLocation(s.toString())

            }

            override fun beforeTextChanged(s: CharSequence?,
                                           start: Int,
                                           count: Int,
                                           after: Int) {
            }

            override fun onTextChanged(s: CharSequence?,
                                       start: Int,
                                       before: Int,
                                       count: Int) {
            }
        })
        // A non-empty location clears the postcode error, so a postcode that produced a location
        // loses its message. An empty location leaves any existing error in place.
        binding.locationLayout.editText?.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable) {
                val locationText = binding.locationLayout.editText?.text.toString()
                if (!TextUtils.isEmpty(locationText)) {
                    binding.postCodeLayout.error = null

                }
            }

            override fun beforeTextChanged(s: CharSequence?,
                                           start: Int,
                                           count: Int,
                                           after: Int) {
            }

            override fun onTextChanged(s: CharSequence?,
                                       start: Int,
                                       before: Int,
                                       count: Int) {
            }
        })
        // On focus loss the checks run in order: an empty postcode gives the required message, a
        // postcode with no location text gives the invalid-number message, and otherwise the error
        // is cleared.
        binding.postCodeLayout.editText?.setOnFocusChangeListener { v, hasFocus ->
            val locationText = binding.locationLayout.editText?.text.toString()
            val enteredText: String = binding.postCodeLayout.editText?.text.toString()
            // This logs the current location text on every focus change, whether gaining or losing
            // focus.
            Timber.tag("OnFocusChangePostCode").i(locationText)
            if (!hasFocus) {
                if (TextUtils.isEmpty(enteredText)) {
                    binding.postCodeLayout.error = "Påkrevd"
                } else if (TextUtils.isEmpty(locationText)) {
                    binding.postCodeLayout.error = "Ugyldig nummer"
                } else {
                    binding.postCodeLayout.error = null
                }
            }
        }

        // The raw text is stored on every keystroke, even when invalid. A new validator checks it,
        // and only the SUCCESS result clears an error; any other result leaves the current error
        // as it is.
        binding.dateOfBirthLayout.editText?.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable) {
                viewModel.setBirthday(s.toString())

                val format = "dd.MM.yyyy"
                val validator = DateValidatorWithDateFormat(format)
                val result = validator.isValid(s.toString())

                if (result == DateValidatorWithDateFormat.SUCCESS) {
                    if (binding.dateOfBirthLayout.error != null) {
                        binding.dateOfBirthLayout.error = null
                    }
                }
            }

            override fun beforeTextChanged(s: CharSequence?,
                                           start: Int,
                                           count: Int,
                                           after: Int) {
            }

            override fun onTextChanged(s: CharSequence?,
                                       start: Int,
                                       before: Int,
                                       count: Int) {
            }
        })

        // On focus loss an empty field gets the required message. Otherwise the validator's result
        // picks the message, and any result other than SUCCESS, UNDER_AGED or OVER_AGED falls to
        // the format message.
        binding.dateOfBirthLayout.editText?.setOnFocusChangeListener { v, hasFocus ->
            if (!hasFocus) {
                val dateOfBirthString = binding.dateOfBirthLayout.editText?.text.toString()
                val format = "dd.MM.yyyy"
                val validator = DateValidatorWithDateFormat(format)

                if (TextUtils.isEmpty(dateOfBirthString)) {
                    binding.dateOfBirthLayout.error = "Påkrevd"
                } else {
                    when (validator.isValid(dateOfBirthString)) {
                        DateValidatorWithDateFormat.SUCCESS -> {
                            binding.dateOfBirthLayout.error = null
                        }
                        DateValidatorWithDateFormat.UNDER_AGED -> {
                            binding.dateOfBirthLayout.error = "Du må være 13+"
                        }
                        DateValidatorWithDateFormat.OVER_AGED -> {
                            binding.dateOfBirthLayout.error = "Ugyldig dato. dd.mm.åååå"
                        }
                        else -> {
                            binding.dateOfBirthLayout.error = "Feil format. dd.mm.åååå"

                        }
                    }
                }
            }
        }

        // Stores the gender text and clears the error once it is non-empty, following the same
        // scheme as the name fields.
        binding.genderLayout.editText?.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable) {

                viewModel.setGender(s.toString())
                if (!TextUtils.isEmpty(s.toString())) {
                    if (binding.genderLayout.error != null) {
                        binding.genderLayout.error = null
                    }
                }

            }

            override fun beforeTextChanged(s: CharSequence?,
                                           start: Int,
                                           count: Int,
                                           after: Int) {
            }

            override fun onTextChanged(s: CharSequence?,
                                       start: Int,
                                       before: Int,
                                       count: Int) {
            }
        })
        // An empty gender on focus loss shows the required message.
        binding.genderLayout.editText?.setOnFocusChangeListener { v, hasFocus ->
            val enteredText: String = binding.genderLayout.editText?.text.toString()
            if (!hasFocus) {
                if (TextUtils.isEmpty(enteredText)) {
                    binding.genderLayout.error = "Påkrevd"
                }
            }
        }

        //error on phone nr
        binding.phoneNumberLayout.editText?.addTextChangedListener(object : TextWatcher {
            // The phone number is optional. While typing, an empty field or exactly 8 characters
            // clears the error. Other lengths, such as 7, leave whatever error is already shown.
            override fun afterTextChanged(s: Editable) {
                val phoneNumberString = s.toString()
                if (TextUtils.isEmpty(phoneNumberString) && binding.phoneNumberLayout.error != null) {
                    binding.phoneNumberLayout.error = null
                } else if (phoneNumberString.length == 8) {
                    if (binding.phoneNumberLayout.error != null) {
                        binding.phoneNumberLayout.error = null
                    }
                }
            }

            override fun beforeTextChanged(s: CharSequence?,
                                           start: Int,
                                           count: Int,
                                           after: Int) {
            }

            override fun onTextChanged(s: CharSequence?,
                                       start: Int,
                                       before: Int,
                                       count: Int) {
            }
        })

        // On focus loss, empty text or exactly 8 characters clears the error. Any other length,
        // for example 9 characters, sets the length message.
        binding.phoneNumberLayout.editText?.setOnFocusChangeListener { v, hasFocus ->
            if (!hasFocus) {
                val enteredText: String = binding.phoneNumberLayout.editText?.text.toString()
                if (!TextUtils.isEmpty(enteredText)) {
                    if (enteredText.length == 8) {
                        binding.phoneNumberLayout.error = null
                    } else {
                        binding.phoneNumberLayout.error = "telefonnummeret er ikke riktig lengde"
                    }
                } else {
                    binding.phoneNumberLayout.error = null
                }
            }
        }

        //error on password
        binding.passwordLayout.editText?.addTextChangedListener(object : TextWatcher {
            // The error clears while typing once the password reaches 6 characters. Shorter text
            // keeps any error that is showing.
            override fun afterTextChanged(s: Editable) {
                val passwordText = s.toString()
                if (passwordText.length >= 6) {
                    if (binding.passwordLayout.error != null) {
                        binding.passwordLayout.error = null
                    }
                }
            }

            override fun beforeTextChanged(s: CharSequence?,
                                           start: Int,
                                           count: Int,
                                           after: Int) {
            }

            override fun onTextChanged(s: CharSequence?,
                                       start: Int,
                                       before: Int,
                                       count: Int) {
            }
        })
        // Branch order decides the message. With password "abcdef" and repeat "abcdeg", both
        // fields get the mismatch message. With "abc" and an empty repeat, the 6-character message
        // is shown. The final branch clears only the password error, never the repeat error.
        binding.passwordLayout.editText?.setOnFocusChangeListener { v, hasFocus ->
            if (!hasFocus) {
                val psw1: String = binding.passwordLayout.editText?.text.toString()
                val psw2 = binding.repeatPasswordLayout.editText?.text.toString()
                if (psw1 != psw2 && !TextUtils.isEmpty(psw2)) {
                    // check if password matches
                    binding.passwordLayout.error = "Passordene er ulike"
                    binding.repeatPasswordLayout.error = "Passordene er ulike"
                } else if (psw1.length < 6 && !TextUtils.isEmpty(psw1)) {
                    binding.passwordLayout.error = "Passordet må være minst 6 tegn"
                } else if (TextUtils.isEmpty(psw1)) {
                    binding.passwordLayout.error = "Påkrevd"
                } else {
                    binding.passwordLayout.error = null
                }
            }
        }

        //error on repeat  password
        binding.repeatPasswordLayout.editText?.addTextChangedListener(object : TextWatcher {
            // In this watcher psw1 holds the repeat field and psw2 the password field. Both errors
            // clear only when the repeat is at least 6 characters long, already shows an error,
            // and equals the password.
            override fun afterTextChanged(s: Editable) {
                val psw1 = s.toString()
                val psw2 = binding.passwordLayout.editText?.text.toString()

                if (psw1.length >= 6) {
                    if (binding.repeatPasswordLayout.error != null) {
                        if (psw1 == psw2) {
                            binding.repeatPasswordLayout.error = null
                            binding.passwordLayout.error = null
                        }
                    }
                }
            }

            override fun beforeTextChanged(s: CharSequence?,
                                           start: Int,
                                           count: Int,
                                           after: Int) {
            }

            override fun onTextChanged(s: CharSequence?,
                                       start: Int,
                                       before: Int,
                                       count: Int) {
            }
        })
        // psw2 is declared outside the branch but is assigned and used only on focus loss.
        binding.repeatPasswordLayout.editText?.setOnFocusChangeListener { v, hasFocus ->
            var psw2: String
            if (!hasFocus) {
                val psw1 = binding.passwordLayout.editText?.text.toString()
                psw2 = binding.repeatPasswordLayout.editText?.text.toString()
                // Mismatch is checked only when the password field is non-empty.
                if (psw2 != psw1 && !TextUtils.isEmpty(psw1)) {
                    // check if password matches
                    binding.passwordLayout.error = "Passordene er ulike"
                    binding.repeatPasswordLayout.error = "Passordene er ulike"
                } else if (psw2.length < 6 && !TextUtils.isEmpty(psw2)) {
                    binding.repeatPasswordLayout.error = "Passordet må være minst 6 tegn"
                } else if (TextUtils.isEmpty(psw2)) {
                    binding.repeatPasswordLayout.error = "Påkrevd"
                } else {
                    binding.repeatPasswordLayout.error = null
                }
            }
        }

        // All validation and account creation happen in createAccount.
        binding.finishBtn.setOnClickListener {
            createAccount()
        }

        // The pop happens only when the status value is exactly false. A null value (never set) or
        // true leaves the user on this screen.
        binding.backBtn.setOnClickListener {
            if (loginViewModel.statusCreatingAnAccount.value == false) {
                navController.navController.popBackStack()
            }
        }

        return binding.root
    }

    /**
     * The location observer is tied to the view lifecycle. Each value is written into the location
     * field, which triggers that field's text watcher and can clear the postcode error.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        viewModel.location.observe(viewLifecycleOwner, {
            binding.locationLayout.editText?.setText(it)
        })
    }

    /**
     * Stops at the first failure: form errors, then a missing email. Only after both pass does it
     * start the asynchronous Firebase creation.
     */
    private fun createAccount() {
        if (!validateForm()) {
            return
        } else if (loginViewModel.email.value.isNullOrBlank()) {
            Toast.makeText(requireContext(), "Noe gikk feil, prøv igjen", Toast.LENGTH_SHORT).show()
            val navController = parentFragment?.parentFragmentManager?.findFragmentById(R.id.login_register_fragment_container) as NavHostFragment
            navController.navController.popBackStack()
            return
        }

        // setCreatingAccount and finishedCreatingAccount bracket the asynchronous request.
        // finishedCreatingAccount runs at the end of the completion listener on both the success
        // and failure paths.
        loginViewModel.setCreatingAccount()
        // The email comes from the shared view model and the password is read straight from the
        // field, not from RegisterUserViewModel.
        auth.createUserWithEmailAndPassword(loginViewModel.email.value as String,
            binding.passwordLayout.editText?.text.toString())
            .addOnCompleteListener {
                if (it.isSuccessful) {
                    // The Profile fields are cast from the view model's LiveData values, which the
                    // text watchers filled. A blank phone becomes null through ifBlank, so an
                    // omitted number is stored as null rather than as an empty string.
                    val profile = Profile(birthDate = viewModel.dayOfBirth.value as String,
                        email = loginViewModel.email.value as String,
                        firstName = viewModel.firstname.value as String,
                        gender = viewModel.gender.value as String,
                        lastName = viewModel.lastname.value as String,
                        phone = binding.phoneNumberLayout.editText!!.text.toString().ifBlank { null },
                        postCode = viewModel.postalCode.value as String)
                    // After a successful creation, currentUser is the account that was just made,
                    // and the profile is written against it.
                    viewModel.updateProfile(profile, auth.currentUser!!)

                    // register sign_up in Google analytics
                    Firebase.analytics.logEvent("sign_up", null)

                    // The verification email is requested without waiting for the result. Only a
                    // successful send is logged, and a failure produces no user message.
                    it.result?.user?.sendEmailVerification()?.addOnCompleteListener {
                        if (it.isSuccessful) {
                            Timber.tag("RegisterUserFragment").i("email verfication sent")
                        }
                    }


                    // Go to next view as we are all good
                    allowToContinueToMainApplication()
                } else {
                    // On failure the exception is logged and its localized message is shown, with
                    // a generic text if the message is null.
                    Timber.w(it.exception, "createUserWithEmailAndPassword failed")
                    Toast.makeText(mainActivity, it.exception?.localizedMessage ?: "Noe gikk feil, prøv igjen", Toast.LENGTH_LONG).show()
                }

                loginViewModel.finishedCreatingAccount()
            }
    }

    /**
     * Returns true only when every blocking check passes. As it runs, it sets or clears the error
     * on each field. The emptiness checks run first and reset errors, and the later checks only
     * add a message to fields that are still error-free.
     */
    private fun validateForm(): Boolean {

        var valid = true
        val psw1 = binding.passwordLayout.editText?.text.toString()
        val psw2 = binding.repeatPasswordLayout.editText?.text.toString()


        // check if all required fields are not empty
        if (TextUtils.isEmpty(binding.firstnameLayout.editText?.text.toString())) {
            binding.firstnameLayout.error = "Påkrevd"
            valid = false
        } else {
            binding.firstnameLayout.error = null
        }
        if (TextUtils.isEmpty(binding.lastnameLayout.editText?.text.toString())) {
            binding.lastnameLayout.error = "Påkrevd"
            valid = false
        } else {
            binding.lastnameLayout.error = null
        }
        if (TextUtils.isEmpty(binding.genderLayout.editText?.text.toString())) {
            binding.genderLayout.error = "Påkrevd"
            valid = false
        } else {
            binding.genderLayout.error = null
        }
        if (TextUtils.isEmpty(binding.postCodeLayout.editText?.text.toString())) {
            binding.postCodeLayout.error = "Påkrevd"
            valid = false
        } else {
            binding.postCodeLayout.error = null
        }
        if (TextUtils.isEmpty(binding.dateOfBirthLayout.editText?.text.toString())) {
            binding.dateOfBirthLayout.error = "Påkrevd"
            valid = false
        } else {
            binding.dateOfBirthLayout.error = null
        }
        if (TextUtils.isEmpty(psw1)) {
            binding.passwordLayout.error = "Påkrevd"
            valid = false
        } else {
            binding.passwordLayout.error = null
        }
        if (TextUtils.isEmpty(psw2)) {
            binding.repeatPasswordLayout.error = "Påkrevd"
            valid = false
        } else {
            binding.repeatPasswordLayout.error = null
        }
        // When no location was found for the postcode, the invalid-number message is shown, but
        // only if the postcode has no other message already.
        if (TextUtils.isEmpty(binding.locationLayout.editText?.text.toString())) {
            if (binding.postCodeLayout.error == null) {
                binding.postCodeLayout.error = "Ugyldig nummer"
            }
        }


        //check if checkbox is checked
        if (!binding.checkBox.isChecked) {
            binding.errorMsgText.text = getString(R.string.error_msg_for_register_checkbox)
            valid = false
        } else {
            binding.errorMsgText.text = ""
        }

        //check if password matches
        if (psw2 != psw1) {
            if (binding.passwordLayout.error == null) {
                if (binding.repeatPasswordLayout.error == null) {
                    binding.passwordLayout.error = "passordene er ulike"
                    binding.repeatPasswordLayout.error = "passordene er ulike"
                    valid = false
                }
            }
        }

        //check password length
        if (psw1.length < 6) {
            if (binding.passwordLayout.error == null) {
                binding.passwordLayout.error = "passordet må være minst 6 tegn"
                binding.repeatPasswordLayout.error = "passordet må være minst 6 tegn"
                valid = false
            }
        }

        //check if phone number matches
        if (!TextUtils.isEmpty(binding.phoneNumberLayout.editText?.text.toString())) {
            if (binding.phoneNumberLayout.editText?.text.toString().length == 8) {
                binding.phoneNumberLayout.error = null
            } else {
                binding.phoneNumberLayout.error = "telefonnummeret er ikke riktig lengde"
                valid = false
            }
        }else {
            binding.phoneNumberLayout.error = null
        }


        //check if date of birth is in a valid format
        val format = "dd.MM.yyyy"
        val validator = DateValidatorWithDateFormat(format)

        // The earlier emptiness check cleared the date error whenever text was present, so the
        // validator runs only on a non-empty date. An empty date keeps its required message and is
        // not parsed.
        if (binding.dateOfBirthLayout.error == null) {
            when (validator.isValid(binding.dateOfBirthLayout.editText?.text.toString())) {
                DateValidatorWithDateFormat.SUCCESS -> {
                    binding.dateOfBirthLayout.error = null
                }
                DateValidatorWithDateFormat.UNDER_AGED -> {
                    binding.dateOfBirthLayout.error = "Du må være 13+"
                    valid = false
                }
                DateValidatorWithDateFormat.OVER_AGED -> {
                    binding.dateOfBirthLayout.error = "Ugyldig dato. dd.mm.åååå"
                    valid = false
                }
                else -> {
                    binding.dateOfBirthLayout.error = "Feil format. dd.mm.åååå"
                    valid = false
                }
            }
        }

        return valid
    }

    /**
     * Uses the same NavHostFragment lookup as onCreateView and navigates with the generated
     * directions action toward the confirm-user-steps destination.
     */
    private fun allowToContinueToMainApplication() {
        val navController = parentFragment?.parentFragmentManager?.findFragmentById(R.id.login_register_fragment_container) as NavHostFragment

        val action = RegisterUserFragmentDirections.actionRegisterUserFragmentToConfirmUserStepsFragment()
        navController.navController.navigate(action)

    }

}
