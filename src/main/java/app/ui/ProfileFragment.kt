/*
 * Profile tab showing the stored account's name and email, with a form to change the password and
 * a menu action to sign out. On each resume it first fills the views from the cached FeatureToggle
 * row in the activity's Realm. It then asks ProfileLoader to refresh that row from the server,
 * with ReloadResultListener receiving the result. The update button delegates to
 * PasswordSaveClickListener, which reads the edit texts through the public binding. The host must
 * be a MainActivity, which supplies the Realm.
 */
package app.ui

import android.app.AlertDialog
import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.ScrollView
import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.AppCompatEditText
import androidx.appcompat.widget.AppCompatTextView
import androidx.fragment.app.Fragment
import androidx.viewbinding.ViewBindings
import app.account.ProfileLoader
import app.databinding.ProfileBinding
import app.model.FeatureToggle
import bps.my.hafezlegalsuperadmin.R
import dte.my.legalsuperadmin.views.MainActivity

class ProfileFragment : Fragment() {

    /**
     * Exposed as a Java field so PasswordSaveClickListener can read the edit texts. It is set in
     * onCreateView and cleared in onDestroyView.
     */
    @JvmField
    var binding: ProfileBinding? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Without this call, onCreateOptionsMenu and onOptionsItemSelected are never invoked for
        // this fragment.
        setHasOptionsMenu(true)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        // Each required child is looked up in turn, and the first one missing throws with its
        // resource name. The binding is built only when all five exist.
        val root = inflater.inflate(R.layout.fragment_profile_tab, container, false)
        val confirmEditText = ViewBindings.findChildViewById<AppCompatEditText>(root, R.id.confirmEditText)
        if (confirmEditText != null) {
            val emailTextView = ViewBindings.findChildViewById<AppCompatTextView>(root, R.id.emailTextView)
            if (emailTextView != null) {
                val nameTextView = ViewBindings.findChildViewById<AppCompatTextView>(root, R.id.nameTextView)
                if (nameTextView != null) {
                    val passwordEditText =
                        ViewBindings.findChildViewById<AppCompatEditText>(root, R.id.passwordEditText)
                    if (passwordEditText != null) {
                        val updateButton = ViewBindings.findChildViewById<AppCompatButton>(root, R.id.updateButton)
                        if (updateButton != null) {
                            binding = ProfileBinding(
                                root as ScrollView,
                                confirmEditText,
                                emailTextView,
                                nameTextView,
                                passwordEditText,
                                updateButton
                            )
                            return root
                        } else {
                            val missingId = root.resources.getResourceName(R.id.updateButton)
                            throw NullPointerException("Missing required view with ID: $missingId")
                        }
                    } else {
                        val missingId = root.resources.getResourceName(R.id.passwordEditText)
                        throw NullPointerException("Missing required view with ID: $missingId")
                    }
                } else {
                    val missingId = root.resources.getResourceName(R.id.nameTextView)
                    throw NullPointerException("Missing required view with ID: $missingId")
                }
            } else {
                val missingId = root.resources.getResourceName(R.id.emailTextView)
                throw NullPointerException("Missing required view with ID: $missingId")
            }
        } else {
            val missingId = root.resources.getResourceName(R.id.confirmEditText)
            throw NullPointerException("Missing required view with ID: $missingId")
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Clears the view reference; loadProfile and the password listener must not run after
        // this.
        binding = null
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == R.id.action_logout) {
            val activity = this.activity as MainActivity
            val realm = activity.getRealm()
            // The first FeatureToggle row supplies the dialog title. With no stored row, tapping
            // logout shows nothing.
            val row = realm.where(FeatureToggle::class.java).findFirst()
            if (row != null) {
                // Attached to the positive button only; the negative button just closes the
                // dialog.
                val signOutListener = DialogClickListener(activity, this, 0)
                val dialog = AlertDialog.Builder(activity, R.style.AppThemeDialogTheme).run {
                    setTitle(row.getTitle())
                    setMessage(R.string.message_logout_confirm)
                    setNegativeButton(R.string.cancel_label, null)
                    setPositiveButton(R.string.sign_out_label, signOutListener)
                    create()
                }
                dialog.show()
                // The dialog's buttons exist only once it is shown, so the red colour is applied
                // after show().
                val button = dialog.getButton(AlertDialog.BUTTON_POSITIVE)
                button.setTextColor(Color.RED)
            }
        }
        return super.onOptionsItemSelected(item)
    }

    override fun onCreateOptionsMenu(menu: Menu, menuInflater: MenuInflater) {
        menuInflater.inflate(R.menu.fragment_profile_tab, menu)
    }

    override fun onResume() {
        super.onResume()
        // Shows cached data immediately; the fetch below may update the stored row afterwards.
        loadProfile()
        val activity = this.activity as MainActivity
        val listener = ReloadResultListener(activity, this)
        // Runs on every resume, so returning to the tab fetches the profile again.
        ProfileLoader.fetchProfile(activity, listener)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val updateButton = binding!!.updateButton
        // Attached here, after onCreateView has built binding.
        updateButton.setOnClickListener(PasswordSaveClickListener(this))
    }

    /**
     * Reads Realm on the calling thread. With no stored row, the text views keep their current
     * text.
     */
    fun loadProfile() {
        val activity = this.activity as MainActivity
        val realm = activity.getRealm()
        val row = realm.where(FeatureToggle::class.java).findFirst()
        if (row != null) {
            binding!!.nameTextView.text = row.getTitle()
            binding!!.emailTextView.text = row.getEmail()
        }
    }
}
