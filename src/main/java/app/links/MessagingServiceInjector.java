/*
 * Sets an FBMessagingService's deviceUseCase field to the given DeviceUseCase by direct field
 * assignment, with no null check.
 */
package app.links;

import jp.lorbeza.app.FBMessagingService;
import jp.lorbeza.app.usecase.DeviceUseCase;

public final class MessagingServiceInjector {
  public static void bindDeviceUseCase(FBMessagingService instance, DeviceUseCase deviceUseCase) {
    instance.deviceUseCase = deviceUseCase;
  }
}
