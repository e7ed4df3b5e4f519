/*
 * Shows each received message as a short toast in the fragment's context, so it can be passed
 * wherever a (String) -> Unit callback is expected.
 */
package app.profile

import android.widget.Toast

class ToastMessageConsumer(val fragment: SettingsFragment, val kind: Int) : Function1<String, Unit> {


    override fun invoke(msg: String): Unit {
        when(kind){
            0->run{
                // requireContext throws IllegalStateException if the fragment is not attached when
                // the message arrives.
                Toast.makeText(fragment.requireContext(), msg, Toast.LENGTH_SHORT).show()
            }
          else-> run{
                Toast.makeText(fragment.requireContext(), msg, Toast.LENGTH_SHORT).show()
          }
        }
    }



}
