package event

/** EventBus event: the advertising ID is known or changed, so screens that send it reload. */
class AdvertisingIdSource
