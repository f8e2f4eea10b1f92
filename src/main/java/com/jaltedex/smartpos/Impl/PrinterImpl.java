/*
 * Connects the SDK printer calls to a remote printer service, turning SDK values into Bundles or
 * plain arguments and forwarding them over the binder. Each text entry becomes a Bundle under
 * fixed keys such as "Text", "Align" and "Bold", and alignment defaults become a Bundle of their
 * own. startPrinting takes a separate Bundle and a PrinterListener, and a binder stub relays the
 * service's events to that listener. As in the pinpad class, getInstance refreshes the static
 * service manager field, so it must run before any method can reach the service.
 */
package com.jaltedex.smartpos.Impl;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.RemoteException;

import com.jaltedex.service.aidl.IServiceManager;
import com.jaltedex.service.aidl.printer.IPrinter;
import com.jaltedex.service.aidl.printer.IPrinterListener;
import com.jaltedex.smartpos.JalteDexException;
import com.jaltedex.smartpos.JalteDexSdk;
import com.jaltedex.smartpos.errorcode.JalteDexErrorCode;
import com.jaltedex.smartpos.printer.AlignmentStyle;
import com.jaltedex.smartpos.printer.Printer;
import com.jaltedex.smartpos.printer.PrinterListener;
import com.jaltedex.smartpos.printer.TextInfo;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Singleton wrapper around the printer binder, which is looked up afresh on every call. Methods
 * returning int return 7102 when the service or printer is absent and -1 on a RemoteException.
 * Void methods that declare JalteDexException throw it with 7102, with the service's nonzero code,
 * or with -1 on a RemoteException.
 */
public class PrinterImpl implements Printer {
    /**
     * Created on the first getInstance call while the class lock is held, and reused after that.
     */
    private static PrinterImpl instance;
    /**
     * Read by every method without further lookup. While it is null, the int methods return
     * ERR_SDK_SERVICE_NOT_CONNECTED, most void methods throw it, and setDefaultAlignment does
     * nothing.
     */
    private static IServiceManager iServiceManager;

    public static PrinterImpl getInstance() {
        synchronized (PrinterImpl.class) {
            if (instance == null) {
                instance = new PrinterImpl();
            }
            // Assigned on every call, even when the instance already exists, so code holding an
            // earlier instance sees the value fetched last.
            iServiceManager = JalteDexSdk.getServiceManager();
            return instance;
        }
    }

    /**
     * The service's code is returned as it is, zero or not. Unlike the void methods, nothing here
     * compares it with 0.
     */
    @Override
    public int initPrinter() {
        try {
            // Every method does this same two-step lookup: first the static manager, then a new
            // printer binder from it. asInterface gives null when no binder comes back.
            if (iServiceManager != null) {
                IPrinter iPrinter = IPrinter.Stub.asInterface(iServiceManager.getPrinter());
                if (iPrinter != null) {
                    return iPrinter.printerInit();
                } else {
                    return JalteDexErrorCode.ERR_SDK_SERVICE_NOT_CONNECTED;
                }
            } else {
                return JalteDexErrorCode.ERR_SDK_SERVICE_NOT_CONNECTED;
            }
        } catch (RemoteException re) {
            // The exception is printed and control falls through to the -1 below. Every other
            // branch returns before that line.
            re.printStackTrace();
        }
        return -1;
    }

    /**
     * Besides an exception, there are three outcomes: null when the service returns no Bundle, a
     * map copied from the Bundle otherwise, and an empty map after a RemoteException, which is
     * printed here and not rethrown.
     */
    @Override
    public Map<String, Object> getPrinterStatus() throws JalteDexException {
        Map<String, Object> map = new HashMap<>();
        try {
            if (iServiceManager != null) {
                IPrinter iPrinter = IPrinter.Stub.asInterface(iServiceManager.getPrinter());
                if (iPrinter != null) {
                    Bundle bundle = iPrinter.getPrinterStatus();
                    if (bundle == null) {
                        return null;
                    }
                    // Each key is copied with Bundle.get, so every value keeps its runtime type.
                    // The HashMap is new on each call and has no link to the Bundle.
                    for (String key : bundle.keySet()) {
                        map.put(key, bundle.get(key));
                    }
                    return map;
                } else {
                    throw new JalteDexException(JalteDexErrorCode.ERR_SDK_SERVICE_NOT_CONNECTED);
                }
            } else {
                throw new JalteDexException(JalteDexErrorCode.ERR_SDK_SERVICE_NOT_CONNECTED);
            }
        } catch (RemoteException re) {
            re.printStackTrace();
        }
        // Reached only through the RemoteException handler, so map is still empty at this point.
        return map;
    }

    @Override
    public void setPrintFont(Bundle data) throws JalteDexException {
        try {
            if (iServiceManager != null) {
                IPrinter iPrinter = IPrinter.Stub.asInterface(iServiceManager.getPrinter());
                if (iPrinter != null) {
                    // data goes to the service as given, including null. A nonzero code is thrown
                    // as a JalteDexException with that code.
                    int ret = iPrinter.setPrintFont(data);
                    if (ret != 0) {
                        // The catch below converts only RemoteException. This JalteDexException
                        // for a nonzero code passes through it unchanged, and the same holds in
                        // every method below.
                        throw new JalteDexException(ret);
                    }
                } else {
                    throw new JalteDexException(JalteDexErrorCode.ERR_SDK_SERVICE_NOT_CONNECTED);
                }
            } else {
                throw new JalteDexException(JalteDexErrorCode.ERR_SDK_SERVICE_NOT_CONNECTED);
            }
        } catch (RemoteException re) {
            re.printStackTrace();
            throw new JalteDexException(-1);
        }
    }

    /**
     * pixel is forwarded with no range check. Only a result of 0 returns normally, and any other
     * value is thrown as its own code.
     */
    @Override
    public void setLineSpacing(int pixel) throws JalteDexException {
        try {
            if (iServiceManager != null) {
                IPrinter iPrinter = IPrinter.Stub.asInterface(iServiceManager.getPrinter());
                if (iPrinter != null) {
                    int ret = iPrinter.setLineSpacing(pixel);
                    if (ret != 0) {
                        throw new JalteDexException(ret);
                    }
                } else {
                    throw new JalteDexException(JalteDexErrorCode.ERR_SDK_SERVICE_NOT_CONNECTED);
                }
            } else {
                throw new JalteDexException(JalteDexErrorCode.ERR_SDK_SERVICE_NOT_CONNECTED);
            }
        } catch (RemoteException re) {
            re.printStackTrace();
            throw new JalteDexException(-1);
        }
    }

    /**
     * Same pattern as setLineSpacing: pixel gets no local range check, and only a 0 result returns
     * normally.
     */
    @Override
    public void feedPaper(int pixel) throws JalteDexException {
        try {
            if (iServiceManager != null) {
                IPrinter iPrinter = IPrinter.Stub.asInterface(iServiceManager.getPrinter());
                if (iPrinter != null) {
                    int ret = iPrinter.feedPaper(pixel);
                    if (ret != 0) {
                        throw new JalteDexException(ret);
                    }
                } else {
                    throw new JalteDexException(JalteDexErrorCode.ERR_SDK_SERVICE_NOT_CONNECTED);
                }
            } else {
                throw new JalteDexException(JalteDexErrorCode.ERR_SDK_SERVICE_NOT_CONNECTED);
            }
        } catch (RemoteException re) {
            re.printStackTrace();
            throw new JalteDexException(-1);
        }
    }

    @Override
    public void addPicture(int align, Bitmap bitmap) throws JalteDexException {
        try {
            if (iServiceManager != null) {
                IPrinter iPrinter = IPrinter.Stub.asInterface(iServiceManager.getPrinter());
                if (iPrinter != null) {
                    // The null check comes after the lookup, so with no service a null bitmap
                    // gives ERR_SDK_SERVICE_NOT_CONNECTED. align is not checked.
                    if (bitmap == null) {
                        throw new JalteDexException(JalteDexErrorCode.ERR_SDK_INVALID_PARAMETER);
                    }
                    int ret = iPrinter.addPicture(align, bitmap);
                    if (ret != 0) {
                        throw new JalteDexException(ret);
                    }
                } else {
                    throw new JalteDexException(JalteDexErrorCode.ERR_SDK_SERVICE_NOT_CONNECTED);
                }
            } else {
                throw new JalteDexException(JalteDexErrorCode.ERR_SDK_SERVICE_NOT_CONNECTED);
            }
        } catch (RemoteException re) {
            re.printStackTrace();
            throw new JalteDexException(-1);
        }
    }

    @Override
    public void addSingleText(TextInfo textInfo) throws JalteDexException {
        try {
            if (iServiceManager != null) {
                IPrinter iPrinter = IPrinter.Stub.asInterface(iServiceManager.getPrinter());
                if (iPrinter != null) {
                    if (textInfo == null) {
                        throw new JalteDexException(JalteDexErrorCode.ERR_SDK_INVALID_PARAMETER);
                    }
                    // Nine TextInfo values are packed under fixed key strings. addMultiText builds
                    // the same keys, so any key change belongs in both methods.
                    Bundle data = new Bundle();
                    data.putString("Text", textInfo.getText());
                    data.putInt("Align", textInfo.getAlign());
                    data.putInt("FontSize", textInfo.getFontSize());
                    data.putInt("Width", textInfo.getWidth());
                    data.putInt("ColumnSpacing", textInfo.getColumnSpacing());
                    data.putBoolean("Bold", textInfo.isBold());
                    data.putBoolean("Italic", textInfo.isItalic());
                    data.putBoolean("Reverse", textInfo.isReverseText());
                    data.putBoolean("Underline", textInfo.isWithUnderline());
                    int ret = iPrinter.addSingleText(data);
                    if (ret != 0) {
                        throw new JalteDexException(ret);
                    }
                } else {
                    throw new JalteDexException(JalteDexErrorCode.ERR_SDK_SERVICE_NOT_CONNECTED);
                }
            } else {
                throw new JalteDexException(JalteDexErrorCode.ERR_SDK_SERVICE_NOT_CONNECTED);
            }
        } catch (RemoteException re) {
            re.printStackTrace();
            throw new JalteDexException(-1);
        }
    }

    @Override
    public void addMultiText(List<TextInfo> textInfoList) throws JalteDexException {
        try {
            if (iServiceManager != null) {
                IPrinter iPrinter = IPrinter.Stub.asInterface(iServiceManager.getPrinter());
                if (iPrinter != null) {
                    // Only the list itself is checked for null. Each element is dereferenced, so a
                    // null element ends in a NullPointerException, while an empty list is sent as
                    // an empty list.
                    if (textInfoList == null) {
                        throw new JalteDexException(JalteDexErrorCode.ERR_SDK_INVALID_PARAMETER);
                    }
                    List<Bundle> list = new ArrayList<>();
                    for (TextInfo textInfo : textInfoList) {
                        Bundle data = new Bundle();
                        data.putString("Text", textInfo.getText());
                        data.putInt("Align", textInfo.getAlign());
                        data.putInt("FontSize", textInfo.getFontSize());
                        data.putInt("Width", textInfo.getWidth());
                        data.putInt("ColumnSpacing", textInfo.getColumnSpacing());
                        data.putBoolean("Bold", textInfo.isBold());
                        data.putBoolean("Italic", textInfo.isItalic());
                        data.putBoolean("Reverse", textInfo.isReverseText());
                        data.putBoolean("Underline", textInfo.isWithUnderline());
                        list.add(data);
                    }
                    // All entries go to the service in a single call, in list order. A nonzero
                    // result is thrown as one code for the whole list.
                    int ret = iPrinter.addMultiText(list);
                    if (ret != 0) {
                        throw new JalteDexException(ret);
                    }


                } else {
                    throw new JalteDexException(JalteDexErrorCode.ERR_SDK_SERVICE_NOT_CONNECTED);
                }
            } else {
                throw new JalteDexException(JalteDexErrorCode.ERR_SDK_SERVICE_NOT_CONNECTED);
            }
        } catch (RemoteException re) {
            re.printStackTrace();
            throw new JalteDexException(-1);
        }
    }

    /**
     * Neither printerData nor callback is checked. A normal return means only that the binder call
     * finished. Progress, completion and errors arrive later through the stub's onReport, onFinish
     * and onError.
     */
    @Override
    public void startPrinting(Bundle printerData, final PrinterListener callback) throws JalteDexException {
        try {
            if (iServiceManager != null) {
                IPrinter iPrinter = IPrinter.Stub.asInterface(iServiceManager.getPrinter());
                if (iPrinter != null) {
                    // The stub holds callback and passes each event on with its value unchanged.
                    iPrinter.startPrinting(printerData, new IPrinterListener.Stub() {
                        @Override
                        public void onReport(int report) throws RemoteException {
                            callback.onReport(report);
                        }

                        @Override
                        public void onFinish() throws RemoteException {
                            callback.onFinish();
                        }

                        @Override
                        public void onError(int errorCode) throws RemoteException {
                            callback.onError(errorCode);
                        }
                    });
                } else {
                    throw new JalteDexException(JalteDexErrorCode.ERR_SDK_SERVICE_NOT_CONNECTED);
                }
            } else {
                throw new JalteDexException(JalteDexErrorCode.ERR_SDK_SERVICE_NOT_CONNECTED);
            }
        } catch (RemoteException re) {
            re.printStackTrace();
            throw new JalteDexException(-1);
        }
    }

    @Override
    public void clearPrinterMileage() throws JalteDexException {
        try {
            if (iServiceManager != null) {
                IPrinter iPrinter = IPrinter.Stub.asInterface(iServiceManager.getPrinter());
                if (iPrinter != null) {
                    // Takes no arguments. A nonzero service code is thrown as it is, and a 0
                    // result returns normally.
                    int ret = iPrinter.clearPrinterMileage();
                    if (ret != 0) {
                        throw new JalteDexException(ret);
                    }
                } else {
                    throw new JalteDexException(JalteDexErrorCode.ERR_SDK_SERVICE_NOT_CONNECTED);
                }

            } else {
                throw new JalteDexException(JalteDexErrorCode.ERR_SDK_SERVICE_NOT_CONNECTED);
            }
        } catch (RemoteException re) {
            re.printStackTrace();
            throw new JalteDexException(-1);
        }
    }

    @Override
    public long getPrinterMileage() throws JalteDexException {
        // One-element out array for the service. A RemoteException is thrown as code -1. The int
        // is widened to long on return.
        int[] metieage = new int[1];
        try {
            if (iServiceManager != null) {
                IPrinter iPrinter = IPrinter.Stub.asInterface(iServiceManager.getPrinter());
                if (iPrinter != null) {
                    // The service fills metieage only through this call. A nonzero ret is thrown
                    // before the array is read.
                    int ret = iPrinter.getPrinterMileage(metieage);
                    if (ret != 0) {
                        throw new JalteDexException(ret);
                    }
                } else {
                    throw new JalteDexException(JalteDexErrorCode.ERR_SDK_SERVICE_NOT_CONNECTED);
                }

            } else {
                throw new JalteDexException(JalteDexErrorCode.ERR_SDK_SERVICE_NOT_CONNECTED);
            }
        } catch (RemoteException re) {
            re.printStackTrace();
            throw new JalteDexException(-1);
        }
        // Reached only when ret was 0. If the service left the element alone, Java's default array
        // value of 0 is returned.
        return metieage[0];
    }


    /**
     * Like initPrinter, returns the service code unchanged, or -1 after a RemoteException. level
     * is passed on with no range check.
     */
    @Override
    public int setGrayLevel(int level) {
        try {
            if (iServiceManager != null) {
                IPrinter iPrinter = IPrinter.Stub.asInterface(iServiceManager.getPrinter());
                if (iPrinter != null) {
                    return iPrinter.setGrayLevel(level);
                } else {
                    return JalteDexErrorCode.ERR_SDK_SERVICE_NOT_CONNECTED;
                }

            } else {
                return JalteDexErrorCode.ERR_SDK_SERVICE_NOT_CONNECTED;
            }
        } catch (RemoteException re) {
            re.printStackTrace();
        }
        return -1;
    }

    /**
     * Unlike addBarCode, this method does not check the string for null. align and qrSize are also
     * passed on as given.
     */
    @Override
    public void addQrCode(int align, int qrSize, String qrCodeStr) throws JalteDexException {
        try {
            if (iServiceManager != null) {
                IPrinter iPrinter = IPrinter.Stub.asInterface(iServiceManager.getPrinter());
                if (iPrinter != null) {

                    // qrCodeStr is passed as given. Any nonzero result becomes a JalteDexException
                    // with that code.
                    int ret = iPrinter.addQrCode(align, qrSize, qrCodeStr);
                    if (ret != 0) {
                        throw new JalteDexException(ret);
                    }
                } else {
                    throw new JalteDexException(JalteDexErrorCode.ERR_SDK_SERVICE_NOT_CONNECTED);
                }
            } else {
                throw new JalteDexException(JalteDexErrorCode.ERR_SDK_SERVICE_NOT_CONNECTED);
            }
        } catch (RemoteException re) {
            re.printStackTrace();
            throw new JalteDexException(-1);
        }
    }

    @Override
    public void addBarCode(int align, int height, int width, String barCodeStr) throws JalteDexException {
        try {
            if (iServiceManager != null) {
                IPrinter iPrinter = IPrinter.Stub.asInterface(iServiceManager.getPrinter());
                if (iPrinter != null) {
                    // The null check follows the lookup, so a missing service takes precedence
                    // over a null string. An empty string is passed on.
                    if (barCodeStr == null) {
                        throw new JalteDexException(JalteDexErrorCode.ERR_SDK_INVALID_PARAMETER);
                    }
                    int ret = iPrinter.addBarCode(align, height, width, barCodeStr);
                    if (ret != 0) {
                        throw new JalteDexException(ret);
                    }
                } else {
                    throw new JalteDexException(JalteDexErrorCode.ERR_SDK_SERVICE_NOT_CONNECTED);
                }
            } else {
                throw new JalteDexException(JalteDexErrorCode.ERR_SDK_SERVICE_NOT_CONNECTED);
            }
        } catch (RemoteException re) {
            re.printStackTrace();
            throw new JalteDexException(-1);
        }
    }

    /**
     * Reports no failure to the caller. With no service, no printer or a null alignmentStyle it
     * returns quietly, and a RemoteException is only printed.
     */
    @Override
    public void setDefaultAlignment(AlignmentStyle alignmentStyle) {
        try {
            if (iServiceManager != null) {
                IPrinter iPrinter = IPrinter.Stub.asInterface(iServiceManager.getPrinter());
                if (iPrinter != null) {
                    if (alignmentStyle == null) {
                        return;
                    }
                    Bundle data = new Bundle();
                    // Align and XOffset come from getters, while the four spacing values are read
                    // directly from public fields of AlignmentStyle.
                    data.putInt("Align", alignmentStyle.getAlign());
                    data.putInt("XOffset", alignmentStyle.getxOffset());
                    data.putInt("qrBottomSpace", alignmentStyle.qrBottomSpace);
                    data.putInt("qrTopSpace", alignmentStyle.qrTopSpace);
                    data.putInt("barcodeBottomSpace", alignmentStyle.barcodeBottomSpace);
                    data.putInt("barcodeTopSpace", alignmentStyle.barcodeTopSpace);

                    iPrinter.setDefaultAlignment(data);
                }
            }
        } catch (RemoteException re) {
            re.printStackTrace();
        }
    }

}
