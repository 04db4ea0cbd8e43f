/*
 * The app's base for its bottom sheets: a Material BottomSheetDialogFragment. The sheets inflate
 * their own views in onCreateView and wire them in onViewCreated.
 */
package bottomsheet

import com.google.android.material.bottomsheet.BottomSheetDialogFragment

open class BaseBottomSheetFragment : BottomSheetDialogFragment()
