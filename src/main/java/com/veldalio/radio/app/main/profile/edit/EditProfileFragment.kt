/*
 * Shows a profile edit form whose fields are filled from the view model's profile and location
 * LiveData, and which saves an edited Profile back through the view model. Most text watchers only
 * clear a field's error once its input becomes acceptable. The focus-loss listeners set or clear
 * errors when the user leaves a field, and validateForm re-checks every field when Save is
 * pressed. The post code field drives a location lookup through viewModel.updateLocation. The
 * result comes back through viewModel.location into the location field, and an empty location is
 * treated as an unknown post code.
 */
package com.veldalio.radio.app.main.profile.edit

import android.content.res.ColorStateList
import android.graphics.Color
import android.os.Bundle
import android.text.Editable
import android.text.InputType
import android.text.TextUtils
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.Toast
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.navigation.findNavController
import com.veldalio.radio.app.MainActivity
import com.veldalio.radio.app.R
import com.veldalio.radio.app.databinding.FragmentEditProfileBinding
import com.veldalio.radio.app.main.player.big_player.radio.BigRadioPlayerFragment
import com.veldalio.radio.app.main.profile.edit.text_watchers.BirthDateInputMask
import com.veldalio.radio.app.utils.DateValidatorWithDateFormat
import com.veldalio.radio.firebase.model.Profile
import com.veldalio.radio.settings.utils.observeOnce
import org.koin.androidx.viewmodel.ext.android.viewModel

/**
 * Every view reference goes through binding, so listeners may run only while the inflated view
 * exists.
 */
class EditProfileFragment : Fragment() {

    /**
     * Assigned first thing in onCreateView; every listener and observer below reads it, so none
     * may run before inflation.
     */
    private lateinit var binding: FragmentEditProfileBinding
    private lateinit var mainActivity: MainActivity
    /**
     * Resolved lazily by Koin on first access and scoped to this fragment's lifetime.
     */
    private val viewModel: EditProfileViewModel by viewModel()


    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = DataBindingUtil.inflate(inflater,
            R.layout.fragment_edit_profile, container, false)
        // Throws ClassCastException if the fragment is hosted by any activity other than
        // MainActivity.
        mainActivity = activity as MainActivity

        // Uses the same background lookup helper as BigRadioPlayerFragment.
        binding.background.setImageResource(BigRadioPlayerFragment.getBackground(3))

        observeOnce(viewModel.appRepository.channel(), viewLifecycleOwner) {

            // Color.parseColor throws IllegalArgumentException when mainColor is not a colour
            // string it recognises, such as "#RRGGBB".
            binding.firstnameLayout.setBoxStrokeColor(Color.parseColor(it.mainColor))
            binding.lastnameLayout.setBoxStrokeColor(Color.parseColor(it.mainColor))
            binding.genderLayout.setBoxStrokeColor(Color.parseColor(it.mainColor))
            binding.phoneNumberLayout.setBoxStrokeColor(Color.parseColor(it.mainColor))
            binding.postCodeLayout.setBoxStrokeColor(Color.parseColor(it.mainColor))
            binding.dateOfBirthLayout.setBoxStrokeColor(Color.parseColor(it.mainColor))
            binding.addressLayout.setBoxStrokeColor(Color.parseColor(it.mainColor))

            // Both entries are the same colour, so the hint keeps the channel colour whether the
            // field is enabled or disabled.
            val colorIntArray = intArrayOf(
                Color.parseColor(it.mainColor),
                Color.parseColor(it.mainColor)
            )

            // Entries pair by index with colorIntArray: the first matches enabled views and the
            // second, a negated attribute, matches disabled ones.
            val stateArray = arrayOf(
                intArrayOf(android.R.attr.state_enabled),
                intArrayOf(-android.R.attr.state_enabled)
            )

            val colorStateList = ColorStateList(stateArray, colorIntArray)
            binding.firstnameLayout.setHintTextColor(colorStateList)
            binding.lastnameLayout.setHintTextColor(colorStateList)
            binding.genderLayout.setHintTextColor(colorStateList)
            binding.phoneNumberLayout.setHintTextColor(colorStateList)
            binding.postCodeLayout.setHintTextColor(colorStateList)
            binding.dateOfBirthLayout.setHintTextColor(colorStateList)
            binding.addressLayout.setHintTextColor(colorStateList)
        }

        // The chosen label is later saved verbatim as Profile.gender, so these strings are the
        // stored values.
        val genders = listOf("Mann", "Kvinne", "Ikke-binær")
        val adapter = ArrayAdapter(requireContext(), R.layout.dropdown_list_item, genders)
        binding.genderDropdown.setAdapter(adapter)

        BirthDateInputMask(binding.dateOfBirthLayout).listen()
        // Makes the keyboard offer digits for the birth date, which is later checked against the
        // dd.MM.yyyy pattern.
        binding.dateOfBirthEdittext.inputType = InputType.TYPE_CLASS_NUMBER

        binding.postCodeLayout.editText?.addTextChangedListener(object: TextWatcher {
            override fun beforeTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {
            }

            override fun onTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {
            }

            // Fires on every edit, including the setText done when the saved profile loads, so the
            // location is looked up for the stored post code too. The result arrives through
            // viewModel.location.
            override fun afterTextChanged(p0: Editable?) {
                val postCode = p0.toString()

                viewModel.updateLocation(postCode)
            }

        })

        // Removes the outline so the location field reads as a display of the lookup result rather
        // than an input box.
        binding.locationLayout.boxStrokeWidth = 0

        binding.saveProfileBtn.setOnClickListener {
            changeAccountDetails()
        }

        //firstnameLayout text changed
        binding.firstnameLayout.editText?.addTextChangedListener(object: TextWatcher{
            override fun beforeTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {
            }

            override fun onTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {
            }

            // Only clears an error. Emptying the field does not set one; that is left to the focus
            // listener and validateForm.
            override fun afterTextChanged(p0: Editable?) {
                val input = p0.toString()
                if(!TextUtils.isEmpty(input)) {
                    if(binding.firstnameLayout.error != null) {
                        binding.firstnameLayout.error = null
                    }
                }
            }

        })

        //firstnameLayout focus changed
        binding.firstnameLayout.editText?.setOnFocusChangeListener { _, b ->
            val f = binding.firstnameLayout.editText?.text.toString()
            // b is the new focus state, so the check runs only when focus leaves the field.
            if (!b) {
                if (TextUtils.isEmpty(f)) {
                    binding.firstnameLayout.error = "Påkrevd"
                }
            }
        }

        // ---------------- lastname layout ---------------

        //lastnameLayout text changed
        binding.lastnameLayout.editText?.addTextChangedListener(object: TextWatcher{
            override fun beforeTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {
            }

            override fun onTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {
            }

            override fun afterTextChanged(p0: Editable?) {
                val input = p0.toString()
                if (!TextUtils.isEmpty(input)) {
                    if (binding.lastnameLayout.error != null) {
                        binding.lastnameLayout.error = null
                    }
                }
            }

        })

        //lastName focus changed
        binding.lastnameLayout.editText?.setOnFocusChangeListener { _, b ->
            val l = binding.lastnameLayout.editText?.text.toString()
            if (!b) {
                if (TextUtils.isEmpty(l)) {
                    binding.lastnameLayout.error = "Påkrevd"
                }
            }
        }

        // ----------------------location layout ------------------

        binding.locationLayout.editText?.addTextChangedListener(object: TextWatcher {
            override fun beforeTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {
            }

            override fun onTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {
            }

            // A filled location means the post code was found, so any post code error is dropped,
            // including the "Ugyldig nummer" set while the lookup was pending.
            override fun afterTextChanged(p0: Editable?) {
                val loc = binding.locationLayout.editText?.text.toString()
                if (!TextUtils.isEmpty(loc)) {
                    binding.postCodeLayout.error = null
                }
            }

        })

        // ---------------- post code layout ---------------

        //postcode focus changed
        binding.postCodeLayout.editText?.setOnFocusChangeListener { _, b ->
            val loc = binding.locationLayout.editText?.text.toString()
            val postCode = binding.postCodeLayout.editText?.text.toString()
            // Order matters. An empty code gets "Påkrevd" first. A code whose location is still
            // empty, e.g. "9999" with no lookup result yet, gets "Ugyldig nummer". Only when both
            // are filled is the error cleared.
            if (!b) {
                if(TextUtils.isEmpty(postCode)) {
                    binding.postCodeLayout.error = "Påkrevd"
                } else if (TextUtils.isEmpty(loc)) {
                    binding.postCodeLayout.error = "Ugyldig nummer"
                } else {
                    binding.postCodeLayout.error = null
                }
            }
        }


        // --------------------- dateOfBirth layout ---------------

        //DateOfBirth text changed
        binding.dateOfBirthLayout.editText?.addTextChangedListener(object: TextWatcher {
            override fun beforeTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {
            }

            override fun onTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {
            }

            // Clears the error only on SUCCESS and never sets one, so a half-typed date shows no
            // error until focus leaves.
            override fun afterTextChanged(p0: Editable?) {
                val bDay = p0.toString()
                val checkPattern = "dd.MM.yyyy"
                val validator = DateValidatorWithDateFormat(checkPattern)
                val isValidCode = validator.isValid(bDay)
                if (isValidCode == DateValidatorWithDateFormat.SUCCESS) {
                    if (binding.dateOfBirthLayout.error != null) {
                        binding.dateOfBirthLayout.error = null
                    }
                }
            }

        })

        //date of birth focus changed
        binding.dateOfBirthLayout.editText?.setOnFocusChangeListener { _, b ->
            if (!b) {
                val dateOfBirth = binding.dateOfBirthLayout.editText?.text.toString()
                val checkPattern = "dd.MM.yyyy"
                val validator = DateValidatorWithDateFormat(checkPattern)
                if(TextUtils.isEmpty(dateOfBirth)) {
                    binding.dateOfBirthLayout.error = "Påkrevd"
                } else {
                    // Each validator result maps to its own message; any code other than the three
                    // named ones is reported as a format error.
                    when (validator.isValid(dateOfBirth)) {
                        DateValidatorWithDateFormat.SUCCESS -> binding.dateOfBirthLayout.error = null
                        DateValidatorWithDateFormat.UNDER_AGED -> binding.dateOfBirthLayout.error = "Du må være 13+"
                        DateValidatorWithDateFormat.OVER_AGED -> binding.dateOfBirthLayout.error = "Ugyldig dato. dd.mm.åååå"
                        else -> binding.dateOfBirthLayout.error = "Feil format. dd.mm.åååå"
                    }
                }
            }
        }

        // ----------------- gender layout -----------

        //Gender text changed
        binding.genderLayout.editText?.addTextChangedListener(object: TextWatcher{
            override fun beforeTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {
            }

            override fun onTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {
            }

            override fun afterTextChanged(p0: Editable?) {
                val gender = p0.toString()
                if (!TextUtils.isEmpty(gender)) {
                    if (binding.genderLayout.error != null) {
                        binding.genderLayout.error = null
                    }
                }
            }

        })

        //gender focus changed
        binding.genderLayout.editText?.setOnFocusChangeListener { _, b ->
            val g = binding.genderLayout.editText?.text.toString()
            if (!b) {
                if (TextUtils.isEmpty(g)) {
                    binding.genderLayout.error = "Påkrevd"
                }
            }
        }

        // ---------------- phone nr ---------------

        //phone number text changed
        binding.phoneNumberLayout.editText?.addTextChangedListener(object: TextWatcher {
            override fun beforeTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {
            }

            override fun onTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {
            }

            override fun afterTextChanged(p0: Editable?) {
                val phone = p0.toString()

                // Clears the error when the field is emptied, since the phone is optional, or when
                // it reaches exactly 8 characters. For example "1234567" keeps an error, while
                // "12345678" clears it. Length counts characters, not digits.
                if(TextUtils.isEmpty(phone) || phone.length == 8) {
                    if (binding.phoneNumberLayout.error != null) {
                        binding.phoneNumberLayout.error = null
                    }
                }

            }

        })

        //phone number focus changed
        binding.phoneNumberLayout.editText?.setOnFocusChangeListener { _, b ->
            if (!b) {
                // An empty phone is accepted, and any other value must be exactly 8 characters
                // long.
                val phone = binding.phoneNumberLayout.editText?.text.toString()
                if(!TextUtils.isEmpty(phone)) {
                    when (phone.length) {
                        8 -> binding.phoneNumberLayout.error = null
                        else -> binding.phoneNumberLayout.error = "telefonnummeret er ikke riktig lengde"
                    }
                } else {
                    binding.phoneNumberLayout.error = null
                }
            }
        }

        // --------------------------------------------------------------

        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.arrowBackBtn.setOnClickListener {
            binding.root.findNavController().popBackStack()
        }

        // A null profile leaves the fields untouched. Each setText here fires that field's text
        // watcher, so loading clears stale errors and starts the post code lookup.
        viewModel.profile.observe(viewLifecycleOwner) {
            if (it != null) {
                binding.firstnameLayout.editText!!.setText(it.firstName)
                binding.lastnameLayout.editText!!.setText(it.lastName)
                // Passing false as the filter argument sets the text without filtering the
                // dropdown's suggestions.
                binding.genderDropdown.setText(it.gender, false)
                binding.dateOfBirthLayout.editText!!.setText(it.birthDate)
                binding.phoneNumberLayout.editText!!.setText(it.phone)
                binding.addressLayout.editText!!.setText(it.address)
                binding.postCodeLayout.editText!!.setText(it.postCode)
            }
        }

        // Writing the location fires the location watcher, which clears any post code error once a
        // name is found.
        viewModel.location.observe(viewLifecycleOwner) {
            binding.locationLayout.editText!!.setText(it)
        }
    }

    /**
     * Nothing is saved or navigated unless validateForm passes, and on success the fragment pops
     * itself off the back stack.
     */
    private fun changeAccountDetails() {
        if (!validateForm()) {
            return
        }

        // Required fields are known to be non-empty here because validateForm just checked them.
        val firstName = binding.firstnameLayout.editText!!.text.toString()
        val lastName = binding.lastnameLayout.editText!!.text.toString()
        val gender = binding.genderDropdown.text.toString()
        val birthDate = binding.dateOfBirthLayout.editText!!.text.toString()
        // ifBlank also treats whitespace-only text as blank, so "  " is stored as null. The
        // required fields are stored as typed.
        val phone = binding.phoneNumberLayout.editText!!.text.toString().ifBlank { null }
        val address = binding.addressLayout.editText!!.text.toString().ifBlank { null }
        val postCode = binding.postCodeLayout.editText!!.text.toString()
        val profile = Profile(
            address = address,
            birthDate = birthDate,
            firstName = firstName,
            gender = gender,
            lastName = lastName,
            phone = phone,
            postCode = postCode
        )
        viewModel.updateProfile(profile)

        binding.root.findNavController().popBackStack()
        Toast.makeText(requireContext(), "Bruker profil oppdatert!", Toast.LENGTH_SHORT).show()
    }

    /**
     * Checks every field instead of stopping at the first failure, so each invalid field shows its
     * error at once. Returns true only if no check cleared valid.
     */
    private fun validateForm(): Boolean {
        var valid = true

        // FIRST NAME

        val firstName = binding.firstnameLayout.editText?.text.toString()
        if (TextUtils.isEmpty(firstName)) {
            binding.firstnameLayout.error = "Påkrevd."
            valid = false
        } else {
            binding.firstnameLayout.error = null
        }

        // LAST NAME

        val lastName = binding.lastnameLayout.editText?.text.toString()
        if (TextUtils.isEmpty(lastName)) {
            binding.lastnameLayout.error = "Påkrevd."
            valid = false
        } else {
            binding.lastnameLayout.error = null
        }

        // GENDER

        val gender = binding.genderLayout.editText?.text.toString()
        if (TextUtils.isEmpty(gender)) {
            binding.genderLayout.error = "Påkrevd."
            valid = false
        } else {
            binding.genderLayout.error = null
        }

        // POST CODE

        val postCode = binding.postCodeLayout.editText?.text.toString()
        if (TextUtils.isEmpty(postCode)) {
            binding.postCodeLayout.error = "Påkrevd."
            valid = false
        } else {
            binding.postCodeLayout.error = null
        }

        // DATE OF BIRTH

        val dob = binding.dateOfBirthLayout.editText?.text.toString()
        if (TextUtils.isEmpty(dob)) {
            binding.dateOfBirthLayout.error = "Påkrevd."
            valid = false
        } else {
            binding.dateOfBirthLayout.error = null
        }

        //location layout

        val loc = binding.locationLayout.editText?.text.toString()
        // A missing location flags the post code only when it has no error yet. An error at this
        // point can only be the "Påkrevd." from an empty code, which already made valid false, so
        // that message is not overwritten.
        if (TextUtils.isEmpty(loc)) {
            if (binding.postCodeLayout.error == null) {
                binding.postCodeLayout.error = "Dette post nummeret finnes ikke"
                valid = false
            }
        }

        // PHONE NUMBER

        val phone = binding.phoneNumberLayout.editText?.text.toString()
        // The phone is optional: an empty value clears the error, and a non-empty one must be
        // exactly 8 characters.
        if(!TextUtils.isEmpty(phone)) {
            when {
                phone.length == 8 -> binding.phoneNumberLayout.error = null

                else -> {
                    binding.phoneNumberLayout.error = "telefonnummeret er ikke riktig lengde"
                    valid = false
                }
            }
        } else {
            binding.phoneNumberLayout.error = null
        }

        // Uses the same pattern as the date watcher and the focus listener, so all three agree on
        // what counts as valid.
        val checkPattern = "dd.MM.yyyy"
        val validator = DateValidatorWithDateFormat(checkPattern)
        // The error is null here only when the date was non-empty, since the check at 414 either
        // set an error or cleared it. So only typed dates reach the validator, and an empty date
        // keeps "Påkrevd.".
        if (binding.dateOfBirthLayout.error == null) {
            when (validator.isValid(binding.dateOfBirthLayout.editText?.text.toString())) {
                DateValidatorWithDateFormat.SUCCESS -> binding.dateOfBirthLayout.error = null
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

        // false if any check above failed. The error messages stay set on the fields so the user
        // sees every problem.
        return valid
    }

}
