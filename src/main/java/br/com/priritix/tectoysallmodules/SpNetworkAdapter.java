/*
 * Exposes the network-control implementation through the library's public SPINetwork interface.
 * Every method follows one path. It checks the arguments and throws INVALID_PARAMETER before
 * touching the delegate, copies any public filter object into the implementation's class, calls
 * the delegate and copies returned filters or visit items back into public classes. It turns the
 * implementation's SPNetworkException into the public one by passing its error code to
 * NetworkReturnCodes.fromOrdinal. The delegate given to the constructor is the only state and is
 * final.
 */
package br.com.priritix.tectoysallmodules;

import android.os.RemoteException;
import android.text.TextUtils;

import br.com.calmeza.network.SPAppNetworkFilter;
import br.com.calmeza.network.SPINetwork;
import br.com.calmeza.network.SPNetworkException;
import br.com.calmeza.network.enums.ENetworkReturnsSP;

import com.dorvafen.spiralis.network.SPVisitItem;

import java.util.ArrayList;
import java.util.List;

/**
 * Adaptador da interface SP Network. Converte entre as classes da biblioteca exposta e as
 * classes da implementação por baixo dos panos.
 */
public final class SpNetworkAdapter implements br.com.calmeza.network.SPINetwork {
    /** Instância da implementação. */
    public final com.dorvafen.spiralis.network.SPINetwork delegate;

    /**
     * @param delegate instância da implementação a ser adaptada.
     */
    public SpNetworkAdapter(final com.dorvafen.spiralis.network.SPINetwork delegate) {
        // Precondition: delegate must be non-null. It is not checked here, and every method
        // dereferences it outside the translated exceptions.
        this.delegate = delegate;
    }

    @Override
    public final void addAppNetworkFilterSP(final SPAppNetworkFilter spAppNetworkFilter) throws SPNetworkException {
        final com.dorvafen.spiralis.network.SPINetwork delegate0 = delegate;

        // Converte para a classe da implementação antes de chamar.
        if (spAppNetworkFilter == null) {
            throw new SPNetworkException(ENetworkReturnsSP.INVALID_PARAMETER);
        }
        else {
            try {
                // The public filter is rebuilt field by field (address, operation type, package)
                // as the implementation's filter, so only implementation classes reach the
                // delegate.
                delegate0.addAppNetworkFilterSP(new com.dorvafen.spiralis.network.SPAppNetworkFilter(spAppNetworkFilter.getAddressSP(), spAppNetworkFilter.getOperationTypeSP(), spAppNetworkFilter.getPackageAddress()));
            }
            catch (com.dorvafen.spiralis.network.SPNetworkException e) {
                InstanceHolder.getInstance();

                // The implementation's error code is looked up as an ordinal in
                // NetworkReturnCodes. The original exception is not attached as the cause.
                throw new SPNetworkException(NetworkReturnCodes.fromOrdinal(e.getCodeError()));
            }
        }
    }

    @Override
    public final void addSysNetworkBlacklistSP(final String s) throws SPNetworkException {
        final com.dorvafen.spiralis.network.SPINetwork delegate0 = delegate;

        // TextUtils.isEmpty treats null and "" alike, so both are rejected with INVALID_PARAMETER
        // before the delegate is called.
        if (TextUtils.isEmpty(s)) {
            throw new SPNetworkException(ENetworkReturnsSP.INVALID_PARAMETER);
        }
        else {
            try {
                delegate0.addSysNetworkBlacklistSP(s);
            }
            catch (com.dorvafen.spiralis.network.SPNetworkException e) {
                InstanceHolder.getInstance();

                throw new SPNetworkException(NetworkReturnCodes.fromOrdinal(e.getCodeError()));
            }
        }
    }

    @Override
    public final void addSysNetworkWhitelistSP(final String s) throws SPNetworkException {
        final com.dorvafen.spiralis.network.SPINetwork delegate0 = delegate;

        // Uses the same guard as the blacklist method: a null or empty entry never reaches the
        // delegate.
        if (TextUtils.isEmpty(s)) {
            throw new SPNetworkException(ENetworkReturnsSP.INVALID_PARAMETER);
        }
        else {
            try {
                delegate0.addSysNetworkWhitelistSP(s);
            }
            catch (com.dorvafen.spiralis.network.SPNetworkException e) {
                InstanceHolder.getInstance();

                throw new SPNetworkException(NetworkReturnCodes.fromOrdinal(e.getCodeError()));
            }
        }
    }

    @Override
    public final boolean connectToWifiNetwork(final String wifiName, final String wifiPassword) throws SPNetworkException {
        final com.dorvafen.spiralis.network.SPINetwork delegate0 = delegate;

        // Both fields must be non-empty, so a network with an empty password is refused here with
        // INVALID_PARAMETER.
        if (TextUtils.isEmpty(wifiName) || TextUtils.isEmpty(wifiPassword)) {
            throw new SPNetworkException(ENetworkReturnsSP.INVALID_PARAMETER);
        }
        else {
            try {
                // Only a delegate result of 0 counts as connected. Any other code comes back as
                // false, not as an exception.
                return delegate0.connectToWifiNewWork(wifiName, wifiPassword) == 0;
            }
            catch (com.dorvafen.spiralis.network.SPNetworkException e) {
                InstanceHolder.getInstance();

                throw new SPNetworkException(NetworkReturnCodes.fromOrdinal(e.getCodeError()));
            }
            catch (RemoteException e) {
                // A failed remote call carries no implementation code, so it maps to GENERIC_ERROR
                // rather than going through fromOrdinal.
                InstanceHolder.getInstance();

                throw new SPNetworkException(ENetworkReturnsSP.GENERIC_ERROR);
            }
        }
    }

    @Override
    public final void deleteAllFilterSP() throws SPNetworkException {
        final com.dorvafen.spiralis.network.SPINetwork delegate0 = delegate;

        try {
            // There are no arguments to check, so the call goes straight to the delegate and only
            // its errors are translated.
            delegate0.deleteAllFilterSP();
        }
        catch (com.dorvafen.spiralis.network.SPNetworkException e) {
            InstanceHolder.getInstance();

            throw new SPNetworkException(NetworkReturnCodes.fromOrdinal(e.getCodeError()));
        }
    }

    @Override
    public final void deleteAppNetworkFilterSP(final SPAppNetworkFilter spAppNetworkFilter) throws SPNetworkException {
        final com.dorvafen.spiralis.network.SPINetwork delegate0 = delegate;

        if (spAppNetworkFilter == null) {
            throw new SPNetworkException(ENetworkReturnsSP.INVALID_PARAMETER);
        }
        else {
            try {
                // Uses the same field-by-field copy as addAppNetworkFilterSP, so the delegate
                // receives the same three values that an add would send.
                delegate0.deleteAppNetworkFilterSP(new com.dorvafen.spiralis.network.SPAppNetworkFilter(spAppNetworkFilter.getAddressSP(), spAppNetworkFilter.getOperationTypeSP(), spAppNetworkFilter.getPackageAddress()));
            }
            catch (com.dorvafen.spiralis.network.SPNetworkException e) {
                InstanceHolder.getInstance();

                throw new SPNetworkException(NetworkReturnCodes.fromOrdinal(e.getCodeError()));
            }
        }
    }

    @Override
    public final void deleteSysNetworkBlacklistSP(final String s) throws SPNetworkException {
        final com.dorvafen.spiralis.network.SPINetwork delegate0 = delegate;

        if (TextUtils.isEmpty(s)) {
            // A null or empty entry is rejected here, as in the other list methods.
            throw new SPNetworkException(ENetworkReturnsSP.INVALID_PARAMETER);
        }
        else {
            try {
                delegate0.deleteSysNetworkBlacklistSP(s);
            }
            catch (com.dorvafen.spiralis.network.SPNetworkException e) {
                InstanceHolder.getInstance();

                throw new SPNetworkException(NetworkReturnCodes.fromOrdinal(e.getCodeError()));
            }
        }
    }

    @Override
    public final void deleteSysNetworkWhitelistSP(final String s) throws SPNetworkException {
        final com.dorvafen.spiralis.network.SPINetwork delegate0 = delegate;

        if (TextUtils.isEmpty(s)) {
            throw new SPNetworkException(ENetworkReturnsSP.INVALID_PARAMETER);
        }
        else {
            try {
                delegate0.deleteSysNetworkWhitelistSP(s);
            }
            catch (com.dorvafen.spiralis.network.SPNetworkException e) {
                InstanceHolder.getInstance();

                throw new SPNetworkException(NetworkReturnCodes.fromOrdinal(e.getCodeError()));
            }
        }
    }

    @Override
    public final List getAllVisitItemsSP(final String s, final String s1, final int i) throws SPNetworkException {
        final com.dorvafen.spiralis.network.SPINetwork delegate0 = delegate;

        // The two strings must be non-empty. The int is passed through unchecked, including zero
        // or negative values.
        if (TextUtils.isEmpty(s) || TextUtils.isEmpty(s1)) {
            throw new SPNetworkException(ENetworkReturnsSP.INVALID_PARAMETER);
        }
        else {
            try {
                final var retList = new ArrayList<br.com.calmeza.network.SPVisitItem>();
                final List<SPVisitItem> temList = delegate0.getAllVisitItemsSP(s, s1, i);

                // A null list from the delegate is returned as null, not as an empty list. An
                // empty list yields an empty ArrayList.
                if (temList == null) {
                    InstanceHolder.getInstance();

                    return null;
                }

                for (final SPVisitItem item : temList) {
                    // Each implementation item becomes a public SPVisitItem with the same IP
                    // address, package name and count, in the delegate's order.
                    retList.add(new br.com.calmeza.network.SPVisitItem(item.getIpAddrSP(), item.getPkgNameSP(), item.getCountSP()));
                }

                return retList;
            }
            catch (com.dorvafen.spiralis.network.SPNetworkException e) {
                InstanceHolder.getInstance();

                throw new SPNetworkException(NetworkReturnCodes.fromOrdinal(e.getCodeError()));
            }
        }
    }

    @Override
    public final List getAppNetworkFilterSP(final String s) throws SPNetworkException {
        final com.dorvafen.spiralis.network.SPINetwork delegate0 = delegate;

        if (TextUtils.isEmpty(s)) {
            throw new SPNetworkException(ENetworkReturnsSP.INVALID_PARAMETER);
        }
        else {
            try {
                final var retList = new ArrayList<br.com.calmeza.network.SPAppNetworkFilter>();
                final List<com.dorvafen.spiralis.network.SPAppNetworkFilter> temList = delegate0.getAppNetworkFilterSP(s);

                // A null result is passed on as null here too, so callers must handle both null
                // and empty.
                if (temList == null) {
                    InstanceHolder.getInstance();

                    return null;
                }

                for (final com.dorvafen.spiralis.network.SPAppNetworkFilter item : temList) {
                    // Filters come back converted one for one, mirroring the copy made on the way
                    // in by addAppNetworkFilterSP.
                    retList.add(new br.com.calmeza.network.SPAppNetworkFilter(item.getAddressSP(), item.getOperationTypeSP(), item.getPackageAddress()));
                }

                return retList;
            }
            catch (com.dorvafen.spiralis.network.SPNetworkException e) {
                InstanceHolder.getInstance();

                throw new SPNetworkException(NetworkReturnCodes.fromOrdinal(e.getCodeError()));
            }
        }
    }

    @Override
    public final List getSysNetworkBlacklistSP() throws SPNetworkException {
        final com.dorvafen.spiralis.network.SPINetwork delegate0 = delegate;

        try {
            // The delegate's list is returned as it is, with no element conversion, unlike the
            // filter and visit-item queries.
            return delegate0.getSysNetworkBlacklistSP();
        }
        catch (com.dorvafen.spiralis.network.SPNetworkException e) {
            InstanceHolder.getInstance();

            throw new SPNetworkException(NetworkReturnCodes.fromOrdinal(e.getCodeError()));
        }
    }

    @Override
    public final List getSysNetworkWhitelistSP() throws SPNetworkException {
        final com.dorvafen.spiralis.network.SPINetwork delegate0 = delegate;

        try {
            // Passed through unconverted, like the blacklist. Only errors are translated.
            return delegate0.getSysNetworkWhitelistSP();
        }
        catch (com.dorvafen.spiralis.network.SPNetworkException e) {
            InstanceHolder.getInstance();

            throw new SPNetworkException(NetworkReturnCodes.fromOrdinal(e.getCodeError()));
        }
    }

    @Override
    public final List getVisitItemsSP(final String s, final String s1, final String s2, final int i) throws SPNetworkException {
        final com.dorvafen.spiralis.network.SPINetwork delegate0 = delegate;

        // All three strings are required. The int is not checked.
        if (TextUtils.isEmpty(s) || TextUtils.isEmpty(s1) || TextUtils.isEmpty(s2)) {
            throw new SPNetworkException(ENetworkReturnsSP.INVALID_PARAMETER);
        }
        else {
            try {
                final var retList = new ArrayList<br.com.calmeza.network.SPVisitItem>();
                final List<SPVisitItem> temList = delegate0.getVisitItemsSP(s, s1, s2, i);

                if (temList == null) {
                    InstanceHolder.getInstance();

                    return null;
                }

                for (final SPVisitItem item : temList) {
                    retList.add(new br.com.calmeza.network.SPVisitItem(item.getIpAddrSP(), item.getPkgNameSP(), item.getCountSP()));
                }

                return retList;
            }
            catch (com.dorvafen.spiralis.network.SPNetworkException e) {
                InstanceHolder.getInstance();

                throw new SPNetworkException(NetworkReturnCodes.fromOrdinal(e.getCodeError()));
            }
        }
    }

    @Override
    public final void deleteAppNetworkFilterSP(String packageName) throws SPNetworkException {
        final com.dorvafen.spiralis.network.SPINetwork delegate0 = delegate;

        if (TextUtils.isEmpty(packageName)) {
            throw new SPNetworkException(ENetworkReturnsSP.INVALID_PARAMETER);
        }
        else {
            try {
                // This overload takes only a package name and calls the delegate's matching
                // overload instead of building a filter object.
                delegate0.deleteAppNetworkFilterSP(packageName);
            }
            catch (com.dorvafen.spiralis.network.SPNetworkException e) {
                InstanceHolder.getInstance();

                throw new SPNetworkException(NetworkReturnCodes.fromOrdinal(e.getCodeError()));
            }
        }
    }

    @Override
    public final void deleteAppNetworkFilterSP(String packageName, long address) throws SPNetworkException {
        final com.dorvafen.spiralis.network.SPINetwork delegate0 = delegate;

        if (TextUtils.isEmpty(packageName)) {
            throw new SPNetworkException(ENetworkReturnsSP.INVALID_PARAMETER);
        }
        else {
            try {
                // The address is passed unchecked, so any long value, including 0, reaches the
                // delegate.
                delegate0.deleteAppNetworkFilterSP(packageName, address);
            }
            catch (com.dorvafen.spiralis.network.SPNetworkException e) {
                InstanceHolder.getInstance();

                // Errors are translated through fromOrdinal, the same way as in every other
                // method.
                throw new SPNetworkException(NetworkReturnCodes.fromOrdinal(e.getCodeError()));
            }
        }
    }
}
