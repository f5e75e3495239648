/*
 * Declares getters for four companion objects, so one implementing object can supply all of them
 * to any code that needs them.
 */
package android.databinding;

import com.bralevo.live.lobby.TableController;
import com.bralevo.live.ui.model.MenuWrapperData;
import com.bralevo.live.utils.ImageProvider;
import com.bralevo.live.utils.VisibilityController;

public interface DataBindingComponent {
    MenuWrapperData.Companion getCompanion2();
    TableController.Companion getCompanion1();
    ImageProvider.Companion getCompanion3();
    VisibilityController.Companion getCompanion4();
}
