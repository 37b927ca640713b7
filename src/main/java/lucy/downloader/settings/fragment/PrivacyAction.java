/*
 * A bound zero-argument reference to the fragment's privacy-policy method; invoke calls the static
 * triggerPrivacyPolicy, since the target method is private.
 */
package lucy.downloader.settings.fragment;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.FunctionReference;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KDeclarationContainer;

final class PrivacyAction extends FunctionReference implements Function0 {
   PrivacyAction(NewSettingsFragment fragment) {
      super(0, fragment);
   }

   @Override
   public final KDeclarationContainer getOwner() {
      // Owner, name and signature identify the referenced method for Kotlin reflection and
      // FunctionReference equality.
      return Reflection.getOrCreateKotlinClass(NewSettingsFragment.class);
   }

   @Override
   public final String getName() {
      return "showPrivacyPolicy";
   }

   @Override
   public final String getSignature() {
      return "showPrivacyPolicy()V";
   }

   public final void onPrivacyClick() {
      // Leads to the privacy page and then to MainActivity, closing the settings activity.
      NewSettingsFragment.triggerPrivacyPolicy((NewSettingsFragment)this.receiver);
   }

   @Override
   public Object invoke() {
      this.onPrivacyClick();
      return Unit.INSTANCE;
   }
}
