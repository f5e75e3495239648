package com.bralevo.live.dialogs

/**
 * The dialog that an HlgrDialogViewModel's close cross acts on.
 */
interface DialogController
