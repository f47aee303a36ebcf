(function () {
    if (window.__microFrontEndNavigation) return;
    window.__microFrontEndNavigation = true;
    function notify() {
        if (window.ReactNativeWebView) {
            window.ReactNativeWebView.postMessage(JSON.stringify({ type: 'navigationStateChange', url: location.href }));
        }
    }
    var pushState = history.pushState;
    var replaceState = history.replaceState;
    history.pushState = function () { pushState.apply(history, arguments); notify(); };
    history.replaceState = function () { replaceState.apply(history, arguments); notify(); };
    window.addEventListener('popstate', notify);
    window.addEventListener('hashchange', notify);
    notify();
})();
