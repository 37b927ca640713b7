/*
 * A bound zero-argument reference to the fragment's feedback method; invoke routes through the
 * static triggerFeedback accessor, since the target is private.
 */
package lucy.downloader.settings.fragment;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.FunctionReference;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KDeclarationContainer;

final class FeedbackAction extends FunctionReference implements Function0 {
   FeedbackAction(NewSettingsFragment fragment) {
      super(0, fragment);
   }

   @Override
   public final KDeclarationContainer getOwner() {
      // Owner, name and signature let Kotlin reflection and FunctionReference's equality identify
      // the referenced method.
      return Reflection.getOrCreateKotlinClass(NewSettingsFragment.class);
   }

   @Override
   public final String getName() {
      return "feedback";
   }

   @Override
   public final String getSignature() {
      return "feedback()V";
   }

   public final void onFeedbackClick() {
      // Leads on to the feedback page and then to MainActivity.
      NewSettingsFragment.triggerFeedback((NewSettingsFragment)this.receiver);
   }

   @Override
   public Object invoke() {
      this.onFeedbackClick();
      return Unit.INSTANCE;
   }
}
